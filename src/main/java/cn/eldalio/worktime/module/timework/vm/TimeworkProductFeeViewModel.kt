/*
 * Holds the product-fee screen state for the current project and writes each edit straight through
 * productFeeDao. A product has no row of its own: it exists as a distinct productName among fees,
 * so renaming, hiding, deleting and sorting a product loop over that product's fees. After a
 * successful write, each action calls the repository's reload and then this model's reload, which
 * refetches datalist and rebuilds refCountMap. Display order comes from each fee's ordinal.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.isOk
import cn.eldalio.worktime.util.uuid
import cn.eldalio.worktime.util.MyDateTool

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * save() compares this to the count of distinct productName values in datalist, not to the number
 * of fees.
 */
const val PIECE_FREE_PRODUCT_LIMIT = 15

@HiltViewModel
class TimeworkProductFeeViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    private val timeworkService: TimeworkService
) : BaseViewModel() {

    override fun getRepository(): BaseRepository = baseRepository

    /** 当前项目下的全部产品费用 */
    var datalist by mutableStateOf(listOf<TimeworkProductFee>())

    /** 编辑表单中的产品费用 */
    var editItem by mutableStateOf(TimeworkProductFee())

    /** 各费用 uuid 被引用的次数 */
    var refCountMap by mutableStateOf<Map<String, Int>>(emptyMap())

    /** 表单是否以工序模式打开 */
    var editAsProcess by mutableStateOf(false)

    /**
     * Loading starts on construction, so datalist stays empty until the first reload coroutine
     * finishes.
     */
    init {
        reload()
    }

    override fun reload() {
        viewModelScope.launch {
            // currentProjectId, fixed here, is the project used later by the insert in save and by
            // every countRef call, so actions act on the project seen at the last reload.
            oldSid = getRepository().sid
            currentProjectId = timeworkService.getProjectId()
            datalist = timeworkService.listProductFeeByProject(currentProjectId)
            // Runs one countRef query per fee, e.g. three fees give three queries and a
            // three-entry map; if uuids repeat, associate keeps the last value.
            refCountMap = datalist.associate { it.uuid to timeworkService.productFeeDao.countRef(currentProjectId, it.uuid) }
        }
    }

    /**
     * dataChanged is ignored; everything is refetched either way.
     */
    override fun reloadData(dataChanged: Boolean) = reload()

    /**
     * 按产品名称分组，组顺序为该产品首次出现时的顺序，组内为该产品下的费用列表。
     */
    fun productGroups(shown: Boolean): List<Pair<String, List<TimeworkProductFee>>> {
        // Sorting before groupBy matters: groupBy keeps first-seen key order, so fees A(5), B(1),
        // A(3) give group B, then group A ordered 3, 5. A product with both shown and hidden fees
        // appears in both lists.
        val filtered = datalist.sortedBy { it.ordinal }.filter { it.shown == shown }
        return filtered.groupBy { it.productName }.entries.map { it.key to it.value }
    }

    /**
     * 保存编辑表单中的费用（需 [isValid]）。
     * 工序模式下还需校验产品下无同名工序；新增时若免费用户产品数已满则回调 [onNeedVip] 提示开通 VIP。
     */
    fun save(onNeedVip: () -> Unit = {}) {
        viewModelScope.launch {
            val err = editItem.isValid()
            // The message returned by isValid becomes the toast text when isOk rejects it.
            if (!isOk(err)) {
                getRepository().toast(err)
                return@launch
            }
            if (editItem.isProcess) {
                // Excluding the item's own uuid stops an edited process from matching itself;
                // hidden fees also count, since datalist holds all fees.
                val sameNameExists = datalist.any { it.uuid != editItem.uuid && it.productName == editItem.productName && it.processName == editItem.processName }
                if (sameNameExists) {
                    getRepository().toast("该产品下已存在同名工序")
                    return@launch
                }
            }
            if (!editItem.isAdd) {
                timeworkService.productFeeDao.update(editItem)
                getRepository().toast("更新成功")
            } else {
                // 仅在「将新增第 16 个及以上产品」时拦截，同一产品的更多费用不受限制
                val isNewProduct = datalist.none { it.productName == editItem.productName }
                // Fees named A, A and B give a count of 2.
                val distinctProductCount = datalist.map { it.productName }.distinct().size
                // With PIECE_FREE_PRODUCT_LIMIT distinct products, adding one more is blocked unless
                // the user is a real VIP. Adding another fee to an existing product is always allowed.
                if (isNewProduct && distinctProductCount >= PIECE_FREE_PRODUCT_LIMIT && !baseRepository.isRealVip()) {
                    // Returns before resetForm, so the form keeps its input while the VIP prompt
                    // is shown.
                    onNeedVip()
                    return@launch
                }
                val maxOrdinal = datalist.filter { it.productName == editItem.productName }.maxOfOrNull { it.ordinal }
                // 取该产品下最大的 ordinal，该产品尚无费用时用当前时间
                val ordinal = maxOrdinal ?: System.currentTimeMillis()
                // The new fee takes the same ordinal as the product's highest, e.g. existing 3 and
                // 7 give 7, so it sorts beside that product's other fees.
                val newItem = editItem.copy(uuid = uuid(), projectUuid = currentProjectId, gmtCreate = MyDateTool.toDateTimeString(Date()), ordinal = ordinal)
                timeworkService.productFeeDao.insert(newItem)
                getRepository().toast("添加成功")
            }
            // reload() launches its own coroutine, so datalist refreshes after this block ends,
            // not before resetForm.
            getRepository().reload()
            resetForm()
            reload()
        }
    }

    /** 删除当前编辑中的费用；若已被打卡记录引用则提示，不执行删除 */
    fun doDelete() {
        viewModelScope.launch {
            // Queried fresh rather than read from refCountMap, so the count reflects references at
            // delete time.
            val refCount = timeworkService.productFeeDao.countRef(currentProjectId, editItem.uuid)
            if (refCount > 0) {
                getRepository().toast("已被${refCount}条打卡记录使用，不能删除，可改为隐藏")
                return@launch
            }
            timeworkService.productFeeDao.delete(editItem)
            getRepository().toast("删除成功")
            getRepository().reload()
            resetForm()
            reload()
        }
    }

    /** 切换某条费用的显示/隐藏状态 */
    fun doToggleShown(item: TimeworkProductFee) {
        viewModelScope.launch {
            timeworkService.productFeeDao.update(item.copy(shown = !item.shown))
            // item holds the state before the toggle, so a shown item reports "hidden".
            getRepository().toast(if (item.shown) "已隐藏" else "已显示")
            getRepository().reload()
            reload()
        }
    }

    /** 将某产品下所有费用设为显示或隐藏 */
    fun doSetProductShown(productName: String, shown: Boolean) {
        viewModelScope.launch {
            // Updates only the fees present at the last reload, one call per fee.
            datalist.filter { it.productName == productName }.forEach {
                timeworkService.productFeeDao.update(it.copy(shown = shown))
            }
            getRepository().toast(if (shown) "已显示" else "已隐藏")
            getRepository().reload()
            reload()
        }
    }

    /** 删除某产品下所有费用；若有任一费用被打卡引用则整体提示不能删除 */
    fun doDeleteProduct(productName: String) {
        viewModelScope.launch {
            val items = datalist.filter { it.productName == productName }
            if (items.isEmpty()) return@launch
            var totalRef = 0
            // One referenced fee blocks deleting every fee of the product.
            items.forEach { totalRef += timeworkService.productFeeDao.countRef(currentProjectId, it.uuid) }
            if (totalRef > 0) {
                getRepository().toast("该产品已被打卡使用，不能删除，建议隐藏")
                return@launch
            }
            items.forEach { timeworkService.productFeeDao.delete(it) }
            getRepository().toast("删除成功")
            getRepository().reload()
            reload()
        }
    }

    /**
     * 重命名产品：将 [oldName] 下所有费用的产品名改为 [newName]。
     * 校验：新名称不能为空；若与当前项目下其它产品重名则拒绝。
     * 成功后回调 [done]。
     */
    fun renameProduct(oldName: String, newName: String, done: () -> Unit = {}) {
        viewModelScope.launch {
            val trimmed = newName.trim()
            // A name made only of spaces trims to empty and is rejected.
            if (trimmed == "") {
                getRepository().toast("产品名称不能为空")
                return@launch
            }
            // If the trimmed name equals oldName, the clash check is skipped, e.g. " Tea " for
            // "Tea" just rewrites the same name.
            if (trimmed != oldName && datalist.any { it.productName == trimmed }) {
                getRepository().toast("产品「${trimmed}」已存在")
                return@launch
            }
            datalist.filter { it.productName == oldName }.forEach {
                timeworkService.productFeeDao.update(it.copy(productName = trimmed))
            }
            getRepository().toast("重命名成功")
            getRepository().reload()
            reload()
            // done() runs once the reload coroutine has been launched, possibly before datalist
            // holds the new name.
            done()
        }
    }

    /**
     * 应用产品优先级排序：按 [newOrder] 顺序重排各产品下费用的 ordinal（自小到大），
     * 产品内工序顺序保持不变；清单中未出现在 [newOrder] 的产品排在最后（按原 ordinal 顺序）。
     */
    fun doApplyProductSort(newOrder: List<String>) {
        viewModelScope.launch {
            // Numbering restarts at 0: fees A1(10), B1(20), A2(30) with newOrder [B, A] become
            // B1=0, A1=1, A2=2.
            val base = datalist.sortedBy { it.ordinal }
            var n = 0L
            for (productName in newOrder) {
                base.filter { it.productName == productName }.forEach {
                    // Post-increment gives each fee the current number and then advances it.
                    timeworkService.productFeeDao.update(it.copy(ordinal = n++))
                }
            }
            for (item in base.filter { it.productName !in newOrder }) {
                timeworkService.productFeeDao.update(item.copy(ordinal = n++))
            }
            getRepository().reload()
            reload()
        }
    }

    /**
     * 应用产品内工序优先级排序：按 [newOrder] 顺序重排该产品下费用的 ordinal（自小到大）。
     * [newOrder] 为费用 uuid 列表；未出现在 [newOrder] 中的费用排在最后（保持原顺序）。
     */
    fun doApplyFeeSort(productName: String, newOrder: List<String>) {
        viewModelScope.launch {
            val items = datalist.filter { it.productName == productName }.sortedBy { it.ordinal }
            if (items.isEmpty()) return@launch
            // Starts from the product's smallest ordinal rather than 0: fees X(5), Y(9) with
            // newOrder [Y, X] become Y=5, X=6.
            val baseOrdinal = items.minOf { it.ordinal }
            var n = baseOrdinal
            for (uuid in newOrder) {
                // A uuid that is not among this product's fees is skipped and uses no number.
                items.firstOrNull { it.uuid == uuid }?.let {
                    timeworkService.productFeeDao.update(it.copy(ordinal = n++))
                }
            }
            for (item in items.filter { it.uuid !in newOrder }) {
                timeworkService.productFeeDao.update(item.copy(ordinal = n++))
            }
            getRepository().reload()
            reload()
        }
    }
}
