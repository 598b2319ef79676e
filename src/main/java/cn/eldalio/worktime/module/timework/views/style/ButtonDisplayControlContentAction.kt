package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

// Switches to the menu layout with every home button shown and shifts enabled
private object ButtonDisplayControlContentAction : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO { override fun invoke(it: TimeworkAppConfigDTO): TimeworkAppConfigDTO {
                                            // Other fields are carried over from the input,
                                            // including bottomMobileCornerTabSwitch and
                                            // bottomMobileReminderSwitch. shiftConfig gets its own
                                            // copy, so only enabled changes and the other
                                            // shift settings are kept.
                                            return it.copy(
                                                homeMobileButtonStyle = "menu",
                                                homeMobileSummarySwitch = true,
                                                homeMobileBreakSwitch = true,
                                                homeMobileMovementSwitch = true,
                                                homeMobileOvertimeSwitch = true,
                                                homeMobileLeaveSwitch = true,
                                                homeMobileRecordSwitch = true,
                                                homeMobileStatSwitch = true,
                                                homeMobileCalendarSwitch = true,
                                                shiftConfig = it.shiftConfig.copy(enabled = true),
                                            )
                                        } }
