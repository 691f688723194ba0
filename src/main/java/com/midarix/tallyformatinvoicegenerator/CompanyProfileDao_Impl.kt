/*
 * Implements the company profile DAO directly with SQLite statements on a RoomDatabase. Writes go
 * through one insert adapter that binds all sixteen columns by position into an INSERT OR REPLACE,
 * run inside a write transaction. Both reads prepare the same SELECT for id 1, find each column's
 * index by name, and map the first row, if any, into a CompanyProfileEntity. The LiveData variant
 * re-runs that mapping whenever the invalidation tracker reports a change to company_profile,
 * while the suspending variant runs it once on a read-only connection. The column order in the
 * INSERT, the bind indexes and the two read mappings must all stay in step.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class CompanyProfileDao_Impl(
  private val db: RoomDatabase,
) : CompanyProfileDao {
  /**
   * Pairs the SQL text in createQuery with the positional binding in bind; insertOrUpdate is its
   * only caller here.
   */
  private val insertAdapterOfCompanyProfileEntity: EntityInsertAdapter<CompanyProfileEntity> =
      object : EntityInsertAdapter<CompanyProfileEntity>() {
        // OR REPLACE makes SQLite delete any row that clashes on a unique or primary-key
        // constraint before inserting. Saving a profile whose id is 1 therefore overwrites the row
        // both reads return, while a profile with any other id is stored but never read by this
        // class.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `company_profile` (`id`,`companyName`,`address`,`address2`,`address3`,`stateName`,`stateCode`,`pincode`,`gstNumber`,`phoneNumber`,`email`,`bankName`,`accountNumber`,`ifscCode`,`branch`,`logoPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column list in createQuery. Index 9 must carry
        // gstNumber because gstNumber is the ninth name listed, so reordering either side swaps
        // fields without any error.
        protected override fun bind(statement: SQLiteStatement, entity: CompanyProfileEntity) {
          // The Int id is widened to Long for bindLong, and the reads narrow it back with toInt.
          statement.bindLong(1, entity.id.toLong())
          statement.bindText(2, entity.companyName)
          statement.bindText(3, entity.address)
          statement.bindText(4, entity.address2)
          statement.bindText(5, entity.address3)
          statement.bindText(6, entity.stateName)
          statement.bindText(7, entity.stateCode)
          statement.bindText(8, entity.pincode)
          statement.bindText(9, entity.gstNumber)
          statement.bindText(10, entity.phoneNumber)
          statement.bindText(11, entity.email)
          statement.bindText(12, entity.bankName)
          statement.bindText(13, entity.accountNumber)
          statement.bindText(14, entity.ifscCode)
          statement.bindText(15, entity.branch)
          // logoPath is the only field given a null branch. A null path is stored as SQL NULL
          // rather than text, and the reads turn it back into null through isNull.
          val _tmpLogoPath: String? = entity.logoPath
          if (_tmpLogoPath == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpLogoPath)
          }
        }
      }

  /**
   * performSuspending with read-only false and in-transaction true runs the insert on a writable
   * connection inside a transaction, suspending the caller instead of blocking it.
   */
  public override suspend fun insertOrUpdate(companyProfile: CompanyProfileEntity): Unit =
      performSuspending(db, false, true) { _connection ->
        insertAdapterOfCompanyProfileEntity.insert(_connection, companyProfile)
      }

  /**
   * The returned LiveData holds null while no row with id 1 exists, and it refreshes after writes
   * to company_profile, including those made by insertOrUpdate.
   */
  public override fun getCompanyProfile(): LiveData<CompanyProfileEntity?> {
    val _sql: String = "SELECT * FROM company_profile WHERE id = 1"
    // The table list tells the invalidation tracker which changes trigger a re-query, and false
    // means the query itself runs without a transaction.
    return db.invalidationTracker.createLiveData(arrayOf("company_profile"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name rather than assumed from the SELECT * order, and a missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
        val _columnIndexOfStateCode: Int = getColumnIndexOrThrow(_stmt, "stateCode")
        val _columnIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _columnIndexOfGstNumber: Int = getColumnIndexOrThrow(_stmt, "gstNumber")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfAccountNumber: Int = getColumnIndexOrThrow(_stmt, "accountNumber")
        val _columnIndexOfIfscCode: Int = getColumnIndexOrThrow(_stmt, "ifscCode")
        val _columnIndexOfBranch: Int = getColumnIndexOrThrow(_stmt, "branch")
        val _columnIndexOfLogoPath: Int = getColumnIndexOrThrow(_stmt, "logoPath")
        val _result: CompanyProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpStateName: String
          _tmpStateName = _stmt.getText(_columnIndexOfStateName)
          val _tmpStateCode: String
          _tmpStateCode = _stmt.getText(_columnIndexOfStateCode)
          val _tmpPincode: String
          _tmpPincode = _stmt.getText(_columnIndexOfPincode)
          val _tmpGstNumber: String
          _tmpGstNumber = _stmt.getText(_columnIndexOfGstNumber)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpBankName: String
          _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          val _tmpAccountNumber: String
          _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber)
          val _tmpIfscCode: String
          _tmpIfscCode = _stmt.getText(_columnIndexOfIfscCode)
          val _tmpBranch: String
          _tmpBranch = _stmt.getText(_columnIndexOfBranch)
          val _tmpLogoPath: String?
          if (_stmt.isNull(_columnIndexOfLogoPath)) {
            _tmpLogoPath = null
          } else {
            _tmpLogoPath = _stmt.getText(_columnIndexOfLogoPath)
          }
          _result =
              CompanyProfileEntity(_tmpId, _tmpCompanyName, _tmpAddress, _tmpAddress2, _tmpAddress3,
                  _tmpStateName, _tmpStateCode, _tmpPincode, _tmpGstNumber, _tmpPhoneNumber,
                  _tmpEmail, _tmpBankName, _tmpAccountNumber, _tmpIfscCode, _tmpBranch,
                  _tmpLogoPath)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup throws or the
        // mapping fails.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the same row as getCompanyProfile but only once, for coroutine callers that need the
   * current value rather than updates. A null result means no profile with id 1 is stored.
   */
  public override suspend fun getCompanyProfileOnce(): CompanyProfileEntity? {
    val _sql: String = "SELECT * FROM company_profile WHERE id = 1"
    // Read-only true and in-transaction false let Room run the query on a connection meant for
    // reads, without opening a transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "companyName")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
        val _columnIndexOfStateCode: Int = getColumnIndexOrThrow(_stmt, "stateCode")
        val _columnIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _columnIndexOfGstNumber: Int = getColumnIndexOrThrow(_stmt, "gstNumber")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfBankName: Int = getColumnIndexOrThrow(_stmt, "bankName")
        val _columnIndexOfAccountNumber: Int = getColumnIndexOrThrow(_stmt, "accountNumber")
        val _columnIndexOfIfscCode: Int = getColumnIndexOrThrow(_stmt, "ifscCode")
        val _columnIndexOfBranch: Int = getColumnIndexOrThrow(_stmt, "branch")
        val _columnIndexOfLogoPath: Int = getColumnIndexOrThrow(_stmt, "logoPath")
        val _result: CompanyProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpStateName: String
          _tmpStateName = _stmt.getText(_columnIndexOfStateName)
          val _tmpStateCode: String
          _tmpStateCode = _stmt.getText(_columnIndexOfStateCode)
          val _tmpPincode: String
          _tmpPincode = _stmt.getText(_columnIndexOfPincode)
          val _tmpGstNumber: String
          _tmpGstNumber = _stmt.getText(_columnIndexOfGstNumber)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpBankName: String
          _tmpBankName = _stmt.getText(_columnIndexOfBankName)
          val _tmpAccountNumber: String
          _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber)
          val _tmpIfscCode: String
          _tmpIfscCode = _stmt.getText(_columnIndexOfIfscCode)
          val _tmpBranch: String
          _tmpBranch = _stmt.getText(_columnIndexOfBranch)
          val _tmpLogoPath: String?
          if (_stmt.isNull(_columnIndexOfLogoPath)) {
            _tmpLogoPath = null
          } else {
            _tmpLogoPath = _stmt.getText(_columnIndexOfLogoPath)
          }
          _result =
              CompanyProfileEntity(_tmpId, _tmpCompanyName, _tmpAddress, _tmpAddress2, _tmpAddress3,
                  _tmpStateName, _tmpStateCode, _tmpPincode, _tmpGstNumber, _tmpPhoneNumber,
                  _tmpEmail, _tmpBankName, _tmpAccountNumber, _tmpIfscCode, _tmpBranch,
                  _tmpLogoPath)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps directly to an Int or a String, so this DAO needs
   * no type converters.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
