/*
 * Carries out each ProductDao call on the Room database. Writes go through an insert or update
 * adapter that binds the six columns of ProductEntity to SQL placeholders. Reads prepare a SELECT,
 * look up each column by name and build one ProductEntity per row. Every call runs its statement
 * on a connection Room hands to the block, and each prepared statement is closed in a finally
 * block. getAllProducts wraps its query in a flow that runs again whenever the products table
 * changes, while the other calls run once as suspending functions.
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
class ProductDao_Impl(
  __db: RoomDatabase,
) : ProductDao {
  /**
   * Database whose connections all the calls below run on; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Binds one entity to the INSERT statement and returns the new row id.
   */
  private val __insertAdapterOfProductEntity: EntityInsertAdapter<ProductEntity>

  /**
   * Binds one entity to the UPDATE statement, whose WHERE clause matches on the same id.
   */
  private val __updateAdapterOfProductEntity: EntityDeleteOrUpdateAdapter<ProductEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfProductEntity = object : EntityInsertAdapter<ProductEntity>() {
      // An id of 0 is sent as NULL through nullif, so the database assigns the id of a new row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `products` (`id`,`description`,`hsnCode`,`unit`,`defaultRate`,`gstRate`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        // Placeholders 1 to 6 follow the column order of the INSERT; the id is an Int in the
        // entity and is widened to Long for SQLite.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.description)
        statement.bindText(3, entity.hsnCode)
        statement.bindText(4, entity.unit)
        statement.bindDouble(5, entity.defaultRate)
        statement.bindDouble(6, entity.gstRate)
      }
    }
    this.__updateAdapterOfProductEntity = object : EntityDeleteOrUpdateAdapter<ProductEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `products` SET `id` = ?,`description` = ?,`hsnCode` = ?,`unit` = ?,`defaultRate` = ?,`gstRate` = ? WHERE `id` = ?"

      // Position 7 is the id in the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.description)
        statement.bindText(3, entity.hsnCode)
        statement.bindText(4, entity.unit)
        statement.bindDouble(5, entity.defaultRate)
        statement.bindDouble(6, entity.gstRate)
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction; with OR ABORT, a row whose id
   * already exists makes the insert fail with an error rather than replace it.
   */
  public override suspend fun insert(product: ProductEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProductEntity.insertAndReturnId(_connection, product)
    _result
  }

  /**
   * A product whose id is not in the table changes nothing, and the count of changed rows is
   * dropped.
   */
  public override suspend fun update(product: ProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductEntity.handle(_connection, product)
  }

  public override fun getAllProducts(): Flow<List<ProductEntity>> {
    val _sql: String = "SELECT * FROM products ORDER BY description ASC"
    // Listing "products" ties the flow to that table, so any write to it runs the query again and
    // emits a fresh list.
    return createFlow(__db, false, arrayOf("products")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * returns the columns in table order, so each index is found by name; a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHsnCode: Int = getColumnIndexOrThrow(_stmt, "hsnCode")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfDefaultRate: Int = getColumnIndexOrThrow(_stmt, "defaultRate")
        val _columnIndexOfGstRate: Int = getColumnIndexOrThrow(_stmt, "gstRate")
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductEntity
          val _tmpId: Int
          // The id is read as a 64-bit integer and narrowed to Int to match the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpHsnCode: String
          _tmpHsnCode = _stmt.getText(_columnIndexOfHsnCode)
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpDefaultRate: Double
          _tmpDefaultRate = _stmt.getDouble(_columnIndexOfDefaultRate)
          val _tmpGstRate: Double
          _tmpGstRate = _stmt.getDouble(_columnIndexOfGstRate)
          _item = ProductEntity(_tmpId,_tmpDescription,_tmpHsnCode,_tmpUnit,_tmpDefaultRate,_tmpGstRate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllProductsOnce(): List<ProductEntity> {
    val _sql: String = "SELECT * FROM products"
    // Read-only and outside a transaction; an empty table gives an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHsnCode: Int = getColumnIndexOrThrow(_stmt, "hsnCode")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfDefaultRate: Int = getColumnIndexOrThrow(_stmt, "defaultRate")
        val _columnIndexOfGstRate: Int = getColumnIndexOrThrow(_stmt, "gstRate")
        val _result: MutableList<ProductEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpHsnCode: String
          _tmpHsnCode = _stmt.getText(_columnIndexOfHsnCode)
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpDefaultRate: Double
          _tmpDefaultRate = _stmt.getDouble(_columnIndexOfDefaultRate)
          val _tmpGstRate: Double
          _tmpGstRate = _stmt.getDouble(_columnIndexOfGstRate)
          _item = ProductEntity(_tmpId,_tmpDescription,_tmpHsnCode,_tmpUnit,_tmpDefaultRate,_tmpGstRate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM products"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to a type SQLite stores directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
