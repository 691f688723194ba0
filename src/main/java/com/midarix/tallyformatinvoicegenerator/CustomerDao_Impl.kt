/*
 * Implements CustomerDao with Room's statement API, mapping each CustomerEntity field to the
 * customers column of the same name. The two write adapters are built once in init. The insert
 * adapter binds eleven values and returns the new row id; the update adapter binds the same eleven
 * plus the id again for its WHERE clause. Every call runs on the RoomDatabase passed in, through
 * performSuspending for one-shot work or createFlow for the observed query. Each prepared
 * statement is closed in a finally block.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class CustomerDao_Impl(
  __db: RoomDatabase,
) : CustomerDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCustomerEntity: EntityInsertAdapter<CustomerEntity>

  private val __updateAdapterOfCustomerEntity: EntityDeleteOrUpdateAdapter<CustomerEntity>
  init {
    this.__db = __db
    // INSERT OR ABORT fails on an id that already exists instead of replacing the row. That is why
    // BackupActivity empties the table before re-inserting rows with their stored ids.
    this.__insertAdapterOfCustomerEntity = object : EntityInsertAdapter<CustomerEntity>() {
      // An id of 0 is sent as NULL through nullif, so the database assigns the id of a new row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `customers` (`id`,`name`,`address1`,`address2`,`address3`,`gstin`,`contactNo`,`contactPerson`,`stateName`,`stateCode`,`pincode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomerEntity) {
        // Positions must follow the column list in the query: 1 is id, 2 is name, and so on up to
        // 11 for pincode.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.address1)
        statement.bindText(4, entity.address2)
        statement.bindText(5, entity.address3)
        statement.bindText(6, entity.gstin)
        statement.bindText(7, entity.contactNo)
        statement.bindText(8, entity.contactPerson)
        statement.bindText(9, entity.stateName)
        statement.bindText(10, entity.stateCode)
        statement.bindText(11, entity.pincode)
      }
    }
    this.__updateAdapterOfCustomerEntity = object : EntityDeleteOrUpdateAdapter<CustomerEntity>() {
      // Setting id to its own value leaves the key unchanged. An entity whose id matches no row
      // updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `customers` SET `id` = ?,`name` = ?,`address1` = ?,`address2` = ?,`address3` = ?,`gstin` = ?,`contactNo` = ?,`contactPerson` = ?,`stateName` = ?,`stateCode` = ?,`pincode` = ? WHERE `id` = ?"

      // Position 12 is the id in the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: CustomerEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.address1)
        statement.bindText(4, entity.address2)
        statement.bindText(5, entity.address3)
        statement.bindText(6, entity.gstin)
        statement.bindText(7, entity.contactNo)
        statement.bindText(8, entity.contactPerson)
        statement.bindText(9, entity.stateName)
        statement.bindText(10, entity.stateCode)
        statement.bindText(11, entity.pincode)
        statement.bindLong(12, entity.id.toLong())
      }
    }
  }

  /**
   * The flags false, true mark a write that runs inside a transaction.
   */
  public override suspend fun insert(customer: CustomerEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCustomerEntity.insertAndReturnId(_connection, customer)
    _result
  }

  public override suspend fun update(customer: CustomerEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCustomerEntity.handle(_connection, customer)
  }

  public override fun getAllCustomers(): Flow<List<CustomerEntity>> {
    val _sql: String = "SELECT * FROM customers ORDER BY name ASC"
    // The Flow reruns the query whenever a write touches the customers table. Collectors then
    // receive the full sorted list again after each insert, update or delete.
    return createFlow(__db, false, arrayOf("customers")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so their order in the result does not matter. A missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstin: Int = getColumnIndexOrThrow(_stmt, "gstin")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
        val _columnIndexOfStateCode: Int = getColumnIndexOrThrow(_stmt, "stateCode")
        val _columnIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _result: MutableList<CustomerEntity> = mutableListOf()
        // step advances to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: CustomerEntity
          val _tmpId: Int
          // The id is read as a long and narrowed to Int, the entity's type.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstin: String
          _tmpGstin = _stmt.getText(_columnIndexOfGstin)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpStateName: String
          _tmpStateName = _stmt.getText(_columnIndexOfStateName)
          val _tmpStateCode: String
          _tmpStateCode = _stmt.getText(_columnIndexOfStateCode)
          val _tmpPincode: String
          _tmpPincode = _stmt.getText(_columnIndexOfPincode)
          // The arguments are positional, so their order must match CustomerEntity's constructor
          // parameters.
          _item = CustomerEntity(_tmpId,_tmpName,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstin,_tmpContactNo,_tmpContactPerson,_tmpStateName,_tmpStateCode,_tmpPincode)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCustomersOnce(): List<CustomerEntity> {
    // There is no ORDER BY, so rows come in whatever order the database returns, and a backup
    // keeps that order.
    val _sql: String = "SELECT * FROM customers"
    // The flags true, false mark a read-only use of a connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstin: Int = getColumnIndexOrThrow(_stmt, "gstin")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "stateName")
        val _columnIndexOfStateCode: Int = getColumnIndexOrThrow(_stmt, "stateCode")
        val _columnIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _result: MutableList<CustomerEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CustomerEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstin: String
          _tmpGstin = _stmt.getText(_columnIndexOfGstin)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpStateName: String
          _tmpStateName = _stmt.getText(_columnIndexOfStateName)
          val _tmpStateCode: String
          _tmpStateCode = _stmt.getText(_columnIndexOfStateCode)
          val _tmpPincode: String
          _tmpPincode = _stmt.getText(_columnIndexOfPincode)
          _item = CustomerEntity(_tmpId,_tmpName,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstin,_tmpContactNo,_tmpContactPerson,_tmpStateName,_tmpStateCode,_tmpPincode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM customers"
    // One statement removes every row. step is called once because a DELETE returns no rows.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because no customer field needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
