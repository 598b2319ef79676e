/*
 * Sends a TraceInfo through traceApi and returns whatever its post call yields.
 */
package cn.eldalio.worktime.hilt.respo

import cn.eldalio.worktime.api.TraceInfo

suspend fun BaseRepository.postTraceInfo(traceInfo: TraceInfo) = traceApi.post(traceInfo)
