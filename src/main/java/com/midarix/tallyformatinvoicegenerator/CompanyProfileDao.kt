/*
 * Stores a company profile through a replacing insert and reads back only the row whose id is 1,
 * either as observable LiveData or once from a coroutine.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CompanyProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(companyProfile: CompanyProfileEntity)
    
    @Query("SELECT * FROM company_profile WHERE id = 1")
    fun getCompanyProfile(): LiveData<CompanyProfileEntity?>

    @Query("SELECT * FROM company_profile WHERE id = 1")
    suspend fun getCompanyProfileOnce(): CompanyProfileEntity?
}
