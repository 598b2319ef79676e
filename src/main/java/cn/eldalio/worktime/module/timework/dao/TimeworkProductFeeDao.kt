package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

@Dao
interface TimeworkProductFeeDao {

    @Query("select * from timework_product_fee where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkProductFee>

    @Query("select * from timework_product_fee")
    suspend fun list(): List<TimeworkProductFee>

    @Query("delete from timework_product_fee")
    suspend fun clearAll()

    /**
     * A duplicate primary key throws, since no conflict strategy is set.
     */
    @Insert
    suspend fun insert(item: TimeworkProductFee)

    @Delete
    suspend fun delete(item: TimeworkProductFee)

    @Query("delete from timework_product_fee where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Reads timework_product, not the fee table. Counts the project's products holding this fee in
     * fee1, fee2 or fee3; zero means nothing references it.
     */
    @Query("select count(*) from timework_product where projectUuid=:projectUuid and (fee1=:feeUuid or fee2=:feeUuid or fee3=:feeUuid)")
    suspend fun countRef(projectUuid: String, feeUuid: String): Int

    @Update
    suspend fun update(item: TimeworkProductFee)

}
