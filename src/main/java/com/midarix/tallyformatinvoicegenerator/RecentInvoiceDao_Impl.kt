/*
 * Stores invoice records in the recent_invoices table and reads them back as RecentInvoiceEntity
 * objects, using the Room database passed to the constructor. Writes go through a single insert
 * adapter built in the init block, or through single DELETE statements, and performSuspending runs
 * each one in a write transaction. Reads come in two forms. The list methods built on createFlow
 * run their SELECT again each time recent_invoices changes, while the suspend reads run only once.
 * Every read finds each column by name and passes the values to the entity's positional
 * constructor, turning stored 0/1 integers back into Booleans.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements RecentInvoiceDao over one RoomDatabase. The only state it keeps is the database
 * handle and the insert adapter. Both are vals set once in init and never reassigned, so every
 * method works against the same pair.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RecentInvoiceDao_Impl(
  __db: RoomDatabase,
) : RecentInvoiceDao {
  /**
   * Handle that every method opens its connection through. The same handle goes to createFlow,
   * which uses it to watch recent_invoices for writes and rerun the query.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insert call, so the 32-column statement text and its binding
   * order live in exactly one place.
   */
  private val __insertAdapterOfRecentInvoiceEntity: EntityInsertAdapter<RecentInvoiceEntity>
  /**
   * Both fields are assigned here and nowhere else, so the adapter exists before any DAO method
   * can run.
   */
  init {
    this.__db = __db
    // Adapter that turns one RecentInvoiceEntity into one row. createQuery and bind must stay in
    // step because SQLite matches parameters by position, not by name.
    this.__insertAdapterOfRecentInvoiceEntity = object : EntityInsertAdapter<RecentInvoiceEntity>() {
      // With INSERT OR REPLACE, a row whose key already exists is deleted and rewritten instead of
      // failing. nullif(?, 0) turns an id of 0 into NULL. For example, an entity with id 7
      // overwrites row 7 in full, with every column replaced. An entity with id 0 is written with
      // a NULL id, which lets SQLite choose the key when id is the integer primary key. The column
      // list and the 32 placeholders follow the same order as the bind calls below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recent_invoices` (`id`,`invoiceNumber`,`customerName`,`amount`,`date`,`isDraft`,`invoiceTitle`,`deliveryNote`,`paymentTerms`,`copyType`,`gstPercentage`,`taxType`,`freightAmount`,`freightHsn`,`narration`,`itemsJson`,`address1`,`address2`,`address3`,`gstNo`,`contactNo`,`contactPerson`,`billingType`,`shipToName`,`shipToAddress1`,`shipToAddress2`,`shipToAddress3`,`shipToGstNo`,`shipToContactNo`,`templateType`,`roundOff`,`isGstEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 32 in the order of the column list above. Adding a field means
      // adding the column name, a placeholder and a bind call at the matching index. If any of
      // these is missed, every later value shifts into the wrong column or the bind count no
      // longer matches.
      protected override fun bind(statement: SQLiteStatement, entity: RecentInvoiceEntity) {
        // The id is bound as given. The nullif in the SQL, not this line, is what maps 0 to NULL.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.invoiceNumber)
        statement.bindText(3, entity.customerName)
        statement.bindText(4, entity.amount)
        statement.bindText(5, entity.date)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The isDraft = 0 and
        // isDraft = 1 filters in the queries depend on exactly these two values.
        val _tmp: Int = if (entity.isDraft) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.invoiceTitle)
        statement.bindText(8, entity.deliveryNote)
        statement.bindText(9, entity.paymentTerms)
        statement.bindText(10, entity.copyType)
        // gstPercentage, freightAmount and roundOff are bound as REAL. amount and date, by
        // contrast, are bound as text, so no numeric or date ordering applies to them in SQL.
        statement.bindDouble(11, entity.gstPercentage)
        statement.bindText(12, entity.taxType)
        statement.bindDouble(13, entity.freightAmount)
        statement.bindText(14, entity.freightHsn)
        statement.bindText(15, entity.narration)
        statement.bindText(16, entity.itemsJson)
        statement.bindText(17, entity.address1)
        statement.bindText(18, entity.address2)
        statement.bindText(19, entity.address3)
        statement.bindText(20, entity.gstNo)
        statement.bindText(21, entity.contactNo)
        statement.bindText(22, entity.contactPerson)
        statement.bindText(23, entity.billingType)
        statement.bindText(24, entity.shipToName)
        statement.bindText(25, entity.shipToAddress1)
        statement.bindText(26, entity.shipToAddress2)
        statement.bindText(27, entity.shipToAddress3)
        statement.bindText(28, entity.shipToGstNo)
        statement.bindText(29, entity.shipToContactNo)
        statement.bindText(30, entity.templateType)
        statement.bindDouble(31, entity.roundOff)
        // Uses the same 1/0 encoding as isDraft, and the read paths decode it with != 0.
        val _tmp_1: Int = if (entity.isGstEnabled) 1 else 0
        statement.bindLong(32, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true) and returns the
   * row id that SQLite reports for the written row. When the entity's id is 0, that return value
   * is the key SQLite chose, and it is the value to pass to getInvoiceById or deleteById
   * afterwards.
   */
  public override suspend fun insert(invoice: RecentInvoiceEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecentInvoiceEntity.insertAndReturnId(_connection, invoice)
    // Returned as a Long, while the entity's id and the lookup and delete parameters are Int. A
    // caller reusing it must narrow it with toInt.
    _result
  }

  /**
   * Returns a Flow whose list holds only non-draft rows (isDraft = 0), highest id first.
   * createFlow runs the whole query again and emits a fresh list after each write to
   * recent_invoices through this database, including those made by insert, deleteById and
   * deleteAll.
   */
  public override fun getAllInvoices(): Flow<List<RecentInvoiceEntity>> {
    // Order comes from id, not from the date column. A row that insert replaces keeps its id, so
    // it keeps its place in the list.
    val _sql: String = "SELECT * FROM recent_invoices WHERE isDraft = 0 ORDER BY id DESC"
    // The false argument means the read is not wrapped in a transaction. The array names the one
    // table whose changes trigger another run.
    return createFlow(__db, false, arrayOf("recent_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even if a column lookup or a row
      // mapping throws partway through.
      try {
        // Column positions are looked up by name once per run, before any row is stepped.
        // getColumnIndexOrThrow throws if an expected column is absent from the result, for
        // example after a schema change renamed it. Mapping by name means the physical column
        // order in the table does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
        val _columnIndexOfInvoiceTitle: Int = getColumnIndexOrThrow(_stmt, "invoiceTitle")
        val _columnIndexOfDeliveryNote: Int = getColumnIndexOrThrow(_stmt, "deliveryNote")
        val _columnIndexOfPaymentTerms: Int = getColumnIndexOrThrow(_stmt, "paymentTerms")
        val _columnIndexOfCopyType: Int = getColumnIndexOrThrow(_stmt, "copyType")
        val _columnIndexOfGstPercentage: Int = getColumnIndexOrThrow(_stmt, "gstPercentage")
        val _columnIndexOfTaxType: Int = getColumnIndexOrThrow(_stmt, "taxType")
        val _columnIndexOfFreightAmount: Int = getColumnIndexOrThrow(_stmt, "freightAmount")
        val _columnIndexOfFreightHsn: Int = getColumnIndexOrThrow(_stmt, "freightHsn")
        val _columnIndexOfNarration: Int = getColumnIndexOrThrow(_stmt, "narration")
        val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstNo: Int = getColumnIndexOrThrow(_stmt, "gstNo")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfBillingType: Int = getColumnIndexOrThrow(_stmt, "billingType")
        val _columnIndexOfShipToName: Int = getColumnIndexOrThrow(_stmt, "shipToName")
        val _columnIndexOfShipToAddress1: Int = getColumnIndexOrThrow(_stmt, "shipToAddress1")
        val _columnIndexOfShipToAddress2: Int = getColumnIndexOrThrow(_stmt, "shipToAddress2")
        val _columnIndexOfShipToAddress3: Int = getColumnIndexOrThrow(_stmt, "shipToAddress3")
        val _columnIndexOfShipToGstNo: Int = getColumnIndexOrThrow(_stmt, "shipToGstNo")
        val _columnIndexOfShipToContactNo: Int = getColumnIndexOrThrow(_stmt, "shipToContactNo")
        val _columnIndexOfTemplateType: Int = getColumnIndexOrThrow(_stmt, "templateType")
        val _columnIndexOfRoundOff: Int = getColumnIndexOrThrow(_stmt, "roundOff")
        val _columnIndexOfIsGstEnabled: Int = getColumnIndexOrThrow(_stmt, "isGstEnabled")
        // Stays empty when no row matches, so the Flow emits an empty list rather than null.
        val _result: MutableList<RecentInvoiceEntity> = mutableListOf()
        // step() moves to the next row and returns false once no rows remain, so each matching row
        // is read once in the order the SQL gives.
        while (_stmt.step()) {
          val _item: RecentInvoiceEntity
          val _tmpId: Int
          // The id is read as a 64-bit integer and narrowed with toInt, which keeps only the low
          // 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInvoiceNumber: String
          // _tmpInvoiceNumber is a non-null String, so this mapping relies on the column holding
          // text.
          _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpIsDraft: Boolean
          val _tmp: Int
          // Any nonzero stored value decodes as true. For example, 1 and 2 both give true, and
          // only 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft = _tmp != 0
          val _tmpInvoiceTitle: String
          _tmpInvoiceTitle = _stmt.getText(_columnIndexOfInvoiceTitle)
          val _tmpDeliveryNote: String
          _tmpDeliveryNote = _stmt.getText(_columnIndexOfDeliveryNote)
          val _tmpPaymentTerms: String
          _tmpPaymentTerms = _stmt.getText(_columnIndexOfPaymentTerms)
          val _tmpCopyType: String
          _tmpCopyType = _stmt.getText(_columnIndexOfCopyType)
          val _tmpGstPercentage: Double
          // REAL columns come back as Double, the same type they were bound with, so GST, freight
          // and round-off values pass through unchanged.
          _tmpGstPercentage = _stmt.getDouble(_columnIndexOfGstPercentage)
          val _tmpTaxType: String
          _tmpTaxType = _stmt.getText(_columnIndexOfTaxType)
          val _tmpFreightAmount: Double
          _tmpFreightAmount = _stmt.getDouble(_columnIndexOfFreightAmount)
          val _tmpFreightHsn: String
          _tmpFreightHsn = _stmt.getText(_columnIndexOfFreightHsn)
          val _tmpNarration: String
          _tmpNarration = _stmt.getText(_columnIndexOfNarration)
          val _tmpItemsJson: String
          _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstNo: String
          _tmpGstNo = _stmt.getText(_columnIndexOfGstNo)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpBillingType: String
          _tmpBillingType = _stmt.getText(_columnIndexOfBillingType)
          val _tmpShipToName: String
          _tmpShipToName = _stmt.getText(_columnIndexOfShipToName)
          val _tmpShipToAddress1: String
          _tmpShipToAddress1 = _stmt.getText(_columnIndexOfShipToAddress1)
          val _tmpShipToAddress2: String
          _tmpShipToAddress2 = _stmt.getText(_columnIndexOfShipToAddress2)
          val _tmpShipToAddress3: String
          _tmpShipToAddress3 = _stmt.getText(_columnIndexOfShipToAddress3)
          val _tmpShipToGstNo: String
          _tmpShipToGstNo = _stmt.getText(_columnIndexOfShipToGstNo)
          val _tmpShipToContactNo: String
          _tmpShipToContactNo = _stmt.getText(_columnIndexOfShipToContactNo)
          val _tmpTemplateType: String
          _tmpTemplateType = _stmt.getText(_columnIndexOfTemplateType)
          val _tmpRoundOff: Double
          _tmpRoundOff = _stmt.getDouble(_columnIndexOfRoundOff)
          val _tmpIsGstEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstEnabled).toInt()
          _tmpIsGstEnabled = _tmp_1 != 0
          // The constructor is called by position, so the argument order here must follow
          // RecentInvoiceEntity's parameter order. Swapping two same-typed values, such as
          // address1 and address2, would still compile but would put data in the wrong fields.
          _item = RecentInvoiceEntity(_tmpId,_tmpInvoiceNumber,_tmpCustomerName,_tmpAmount,_tmpDate,_tmpIsDraft,_tmpInvoiceTitle,_tmpDeliveryNote,_tmpPaymentTerms,_tmpCopyType,_tmpGstPercentage,_tmpTaxType,_tmpFreightAmount,_tmpFreightHsn,_tmpNarration,_tmpItemsJson,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstNo,_tmpContactNo,_tmpContactPerson,_tmpBillingType,_tmpShipToName,_tmpShipToAddress1,_tmpShipToAddress2,_tmpShipToAddress3,_tmpShipToGstNo,_tmpShipToContactNo,_tmpTemplateType,_tmpRoundOff,_tmpIsGstEnabled)
          _result.add(_item)
        }
        // The finished list is the value of the try block, so it becomes the Flow's next emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row once, drafts and non-drafts alike, read-only and without a transaction. The
   * SQL has no ORDER BY, so the returned list has no defined order.
   */
  public override suspend fun getAllInvoicesOnce(): List<RecentInvoiceEntity> {
    // Unlike the Flow queries, this SQL has no isDraft filter and no ordering.
    val _sql: String = "SELECT * FROM recent_invoices"
    // Here the flags are true for read-only and false for no transaction, the reverse of the write
    // methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
        val _columnIndexOfInvoiceTitle: Int = getColumnIndexOrThrow(_stmt, "invoiceTitle")
        val _columnIndexOfDeliveryNote: Int = getColumnIndexOrThrow(_stmt, "deliveryNote")
        val _columnIndexOfPaymentTerms: Int = getColumnIndexOrThrow(_stmt, "paymentTerms")
        val _columnIndexOfCopyType: Int = getColumnIndexOrThrow(_stmt, "copyType")
        val _columnIndexOfGstPercentage: Int = getColumnIndexOrThrow(_stmt, "gstPercentage")
        val _columnIndexOfTaxType: Int = getColumnIndexOrThrow(_stmt, "taxType")
        val _columnIndexOfFreightAmount: Int = getColumnIndexOrThrow(_stmt, "freightAmount")
        val _columnIndexOfFreightHsn: Int = getColumnIndexOrThrow(_stmt, "freightHsn")
        val _columnIndexOfNarration: Int = getColumnIndexOrThrow(_stmt, "narration")
        val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstNo: Int = getColumnIndexOrThrow(_stmt, "gstNo")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfBillingType: Int = getColumnIndexOrThrow(_stmt, "billingType")
        val _columnIndexOfShipToName: Int = getColumnIndexOrThrow(_stmt, "shipToName")
        val _columnIndexOfShipToAddress1: Int = getColumnIndexOrThrow(_stmt, "shipToAddress1")
        val _columnIndexOfShipToAddress2: Int = getColumnIndexOrThrow(_stmt, "shipToAddress2")
        val _columnIndexOfShipToAddress3: Int = getColumnIndexOrThrow(_stmt, "shipToAddress3")
        val _columnIndexOfShipToGstNo: Int = getColumnIndexOrThrow(_stmt, "shipToGstNo")
        val _columnIndexOfShipToContactNo: Int = getColumnIndexOrThrow(_stmt, "shipToContactNo")
        val _columnIndexOfTemplateType: Int = getColumnIndexOrThrow(_stmt, "templateType")
        val _columnIndexOfRoundOff: Int = getColumnIndexOrThrow(_stmt, "roundOff")
        val _columnIndexOfIsGstEnabled: Int = getColumnIndexOrThrow(_stmt, "isGstEnabled")
        // The whole table is loaded into memory before the list is returned, so memory use grows
        // with the number of stored invoices.
        val _result: MutableList<RecentInvoiceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentInvoiceEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInvoiceNumber: String
          _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpIsDraft: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft = _tmp != 0
          val _tmpInvoiceTitle: String
          _tmpInvoiceTitle = _stmt.getText(_columnIndexOfInvoiceTitle)
          val _tmpDeliveryNote: String
          _tmpDeliveryNote = _stmt.getText(_columnIndexOfDeliveryNote)
          val _tmpPaymentTerms: String
          _tmpPaymentTerms = _stmt.getText(_columnIndexOfPaymentTerms)
          val _tmpCopyType: String
          _tmpCopyType = _stmt.getText(_columnIndexOfCopyType)
          val _tmpGstPercentage: Double
          _tmpGstPercentage = _stmt.getDouble(_columnIndexOfGstPercentage)
          val _tmpTaxType: String
          _tmpTaxType = _stmt.getText(_columnIndexOfTaxType)
          val _tmpFreightAmount: Double
          _tmpFreightAmount = _stmt.getDouble(_columnIndexOfFreightAmount)
          val _tmpFreightHsn: String
          _tmpFreightHsn = _stmt.getText(_columnIndexOfFreightHsn)
          val _tmpNarration: String
          _tmpNarration = _stmt.getText(_columnIndexOfNarration)
          val _tmpItemsJson: String
          _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstNo: String
          _tmpGstNo = _stmt.getText(_columnIndexOfGstNo)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpBillingType: String
          _tmpBillingType = _stmt.getText(_columnIndexOfBillingType)
          val _tmpShipToName: String
          _tmpShipToName = _stmt.getText(_columnIndexOfShipToName)
          val _tmpShipToAddress1: String
          _tmpShipToAddress1 = _stmt.getText(_columnIndexOfShipToAddress1)
          val _tmpShipToAddress2: String
          _tmpShipToAddress2 = _stmt.getText(_columnIndexOfShipToAddress2)
          val _tmpShipToAddress3: String
          _tmpShipToAddress3 = _stmt.getText(_columnIndexOfShipToAddress3)
          val _tmpShipToGstNo: String
          _tmpShipToGstNo = _stmt.getText(_columnIndexOfShipToGstNo)
          val _tmpShipToContactNo: String
          _tmpShipToContactNo = _stmt.getText(_columnIndexOfShipToContactNo)
          val _tmpTemplateType: String
          _tmpTemplateType = _stmt.getText(_columnIndexOfTemplateType)
          val _tmpRoundOff: Double
          _tmpRoundOff = _stmt.getDouble(_columnIndexOfRoundOff)
          val _tmpIsGstEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstEnabled).toInt()
          _tmpIsGstEnabled = _tmp_1 != 0
          // Uses the same mapping as getAllInvoices. A change to the entity's fields must be
          // repeated in all five read paths in this class.
          _item = RecentInvoiceEntity(_tmpId,_tmpInvoiceNumber,_tmpCustomerName,_tmpAmount,_tmpDate,_tmpIsDraft,_tmpInvoiceTitle,_tmpDeliveryNote,_tmpPaymentTerms,_tmpCopyType,_tmpGstPercentage,_tmpTaxType,_tmpFreightAmount,_tmpFreightHsn,_tmpNarration,_tmpItemsJson,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstNo,_tmpContactNo,_tmpContactPerson,_tmpBillingType,_tmpShipToName,_tmpShipToAddress1,_tmpShipToAddress2,_tmpShipToAddress3,_tmpShipToGstNo,_tmpShipToContactNo,_tmpTemplateType,_tmpRoundOff,_tmpIsGstEnabled)
          _result.add(_item)
        }
        // performSuspending returns this list to the suspended caller once the connection is
        // released.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Mirrors getAllInvoices but keeps only rows stored with isDraft = 1, highest id first. Because
   * insert writes only 0 or 1 for this flag, each row written through insert appears in exactly
   * one of the two lists.
   */
  public override fun getAllDrafts(): Flow<List<RecentInvoiceEntity>> {
    val _sql: String = "SELECT * FROM recent_invoices WHERE isDraft = 1 ORDER BY id DESC"
    // Listens to the same table, so saving a non-draft invoice also reruns this query, even when
    // the draft list ends up the same.
    return createFlow(__db, false, arrayOf("recent_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
        val _columnIndexOfInvoiceTitle: Int = getColumnIndexOrThrow(_stmt, "invoiceTitle")
        val _columnIndexOfDeliveryNote: Int = getColumnIndexOrThrow(_stmt, "deliveryNote")
        val _columnIndexOfPaymentTerms: Int = getColumnIndexOrThrow(_stmt, "paymentTerms")
        val _columnIndexOfCopyType: Int = getColumnIndexOrThrow(_stmt, "copyType")
        val _columnIndexOfGstPercentage: Int = getColumnIndexOrThrow(_stmt, "gstPercentage")
        val _columnIndexOfTaxType: Int = getColumnIndexOrThrow(_stmt, "taxType")
        val _columnIndexOfFreightAmount: Int = getColumnIndexOrThrow(_stmt, "freightAmount")
        val _columnIndexOfFreightHsn: Int = getColumnIndexOrThrow(_stmt, "freightHsn")
        val _columnIndexOfNarration: Int = getColumnIndexOrThrow(_stmt, "narration")
        val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstNo: Int = getColumnIndexOrThrow(_stmt, "gstNo")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfBillingType: Int = getColumnIndexOrThrow(_stmt, "billingType")
        val _columnIndexOfShipToName: Int = getColumnIndexOrThrow(_stmt, "shipToName")
        val _columnIndexOfShipToAddress1: Int = getColumnIndexOrThrow(_stmt, "shipToAddress1")
        val _columnIndexOfShipToAddress2: Int = getColumnIndexOrThrow(_stmt, "shipToAddress2")
        val _columnIndexOfShipToAddress3: Int = getColumnIndexOrThrow(_stmt, "shipToAddress3")
        val _columnIndexOfShipToGstNo: Int = getColumnIndexOrThrow(_stmt, "shipToGstNo")
        val _columnIndexOfShipToContactNo: Int = getColumnIndexOrThrow(_stmt, "shipToContactNo")
        val _columnIndexOfTemplateType: Int = getColumnIndexOrThrow(_stmt, "templateType")
        val _columnIndexOfRoundOff: Int = getColumnIndexOrThrow(_stmt, "roundOff")
        val _columnIndexOfIsGstEnabled: Int = getColumnIndexOrThrow(_stmt, "isGstEnabled")
        val _result: MutableList<RecentInvoiceEntity> = mutableListOf()
        // Each step decodes one draft row into a new entity. Rows are not reused between
        // emissions.
        while (_stmt.step()) {
          val _item: RecentInvoiceEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInvoiceNumber: String
          _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpIsDraft: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft = _tmp != 0
          val _tmpInvoiceTitle: String
          _tmpInvoiceTitle = _stmt.getText(_columnIndexOfInvoiceTitle)
          val _tmpDeliveryNote: String
          _tmpDeliveryNote = _stmt.getText(_columnIndexOfDeliveryNote)
          val _tmpPaymentTerms: String
          _tmpPaymentTerms = _stmt.getText(_columnIndexOfPaymentTerms)
          val _tmpCopyType: String
          _tmpCopyType = _stmt.getText(_columnIndexOfCopyType)
          val _tmpGstPercentage: Double
          _tmpGstPercentage = _stmt.getDouble(_columnIndexOfGstPercentage)
          val _tmpTaxType: String
          _tmpTaxType = _stmt.getText(_columnIndexOfTaxType)
          val _tmpFreightAmount: Double
          _tmpFreightAmount = _stmt.getDouble(_columnIndexOfFreightAmount)
          val _tmpFreightHsn: String
          _tmpFreightHsn = _stmt.getText(_columnIndexOfFreightHsn)
          val _tmpNarration: String
          _tmpNarration = _stmt.getText(_columnIndexOfNarration)
          val _tmpItemsJson: String
          _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstNo: String
          _tmpGstNo = _stmt.getText(_columnIndexOfGstNo)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpBillingType: String
          _tmpBillingType = _stmt.getText(_columnIndexOfBillingType)
          val _tmpShipToName: String
          _tmpShipToName = _stmt.getText(_columnIndexOfShipToName)
          val _tmpShipToAddress1: String
          _tmpShipToAddress1 = _stmt.getText(_columnIndexOfShipToAddress1)
          val _tmpShipToAddress2: String
          _tmpShipToAddress2 = _stmt.getText(_columnIndexOfShipToAddress2)
          val _tmpShipToAddress3: String
          _tmpShipToAddress3 = _stmt.getText(_columnIndexOfShipToAddress3)
          val _tmpShipToGstNo: String
          _tmpShipToGstNo = _stmt.getText(_columnIndexOfShipToGstNo)
          val _tmpShipToContactNo: String
          _tmpShipToContactNo = _stmt.getText(_columnIndexOfShipToContactNo)
          val _tmpTemplateType: String
          _tmpTemplateType = _stmt.getText(_columnIndexOfTemplateType)
          val _tmpRoundOff: Double
          _tmpRoundOff = _stmt.getDouble(_columnIndexOfRoundOff)
          val _tmpIsGstEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstEnabled).toInt()
          _tmpIsGstEnabled = _tmp_1 != 0
          // Builds the entity in the same positional order as the other read paths.
          _item = RecentInvoiceEntity(_tmpId,_tmpInvoiceNumber,_tmpCustomerName,_tmpAmount,_tmpDate,_tmpIsDraft,_tmpInvoiceTitle,_tmpDeliveryNote,_tmpPaymentTerms,_tmpCopyType,_tmpGstPercentage,_tmpTaxType,_tmpFreightAmount,_tmpFreightHsn,_tmpNarration,_tmpItemsJson,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstNo,_tmpContactNo,_tmpContactPerson,_tmpBillingType,_tmpShipToName,_tmpShipToAddress1,_tmpShipToAddress2,_tmpShipToAddress3,_tmpShipToGstNo,_tmpShipToContactNo,_tmpTemplateType,_tmpRoundOff,_tmpIsGstEnabled)
          _result.add(_item)
        }
        // An empty list here means there are currently no drafts.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns non-draft rows whose customerName or invoiceNumber matches the query under SQL LIKE,
   * highest id first. It emits again whenever recent_invoices changes.
   */
  public override fun searchInvoices(query: String): Flow<List<RecentInvoiceEntity>> {
    // The same value fills both placeholders and no wildcards are added, so the caller controls
    // the match. For example, "ABC" matches only a value equal to "ABC", with ASCII letters
    // compared case-insensitively under SQLite's default LIKE. "%ABC%" matches any value that
    // contains it. An empty query matches only empty values.
    val _sql: String = "SELECT * FROM recent_invoices WHERE (customerName LIKE ? OR invoiceNumber LIKE ?) AND isDraft = 0 ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("recent_invoices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query is bound inside the collector, so every rerun reuses the value captured when
        // searchInvoices was called. A new search term needs a new Flow.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        // Placeholder 2 belongs to the invoiceNumber test. Both must be bound, or the unbound one
        // stays NULL and that half of the OR never matches.
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
        val _columnIndexOfInvoiceTitle: Int = getColumnIndexOrThrow(_stmt, "invoiceTitle")
        val _columnIndexOfDeliveryNote: Int = getColumnIndexOrThrow(_stmt, "deliveryNote")
        val _columnIndexOfPaymentTerms: Int = getColumnIndexOrThrow(_stmt, "paymentTerms")
        val _columnIndexOfCopyType: Int = getColumnIndexOrThrow(_stmt, "copyType")
        val _columnIndexOfGstPercentage: Int = getColumnIndexOrThrow(_stmt, "gstPercentage")
        val _columnIndexOfTaxType: Int = getColumnIndexOrThrow(_stmt, "taxType")
        val _columnIndexOfFreightAmount: Int = getColumnIndexOrThrow(_stmt, "freightAmount")
        val _columnIndexOfFreightHsn: Int = getColumnIndexOrThrow(_stmt, "freightHsn")
        val _columnIndexOfNarration: Int = getColumnIndexOrThrow(_stmt, "narration")
        val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstNo: Int = getColumnIndexOrThrow(_stmt, "gstNo")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfBillingType: Int = getColumnIndexOrThrow(_stmt, "billingType")
        val _columnIndexOfShipToName: Int = getColumnIndexOrThrow(_stmt, "shipToName")
        val _columnIndexOfShipToAddress1: Int = getColumnIndexOrThrow(_stmt, "shipToAddress1")
        val _columnIndexOfShipToAddress2: Int = getColumnIndexOrThrow(_stmt, "shipToAddress2")
        val _columnIndexOfShipToAddress3: Int = getColumnIndexOrThrow(_stmt, "shipToAddress3")
        val _columnIndexOfShipToGstNo: Int = getColumnIndexOrThrow(_stmt, "shipToGstNo")
        val _columnIndexOfShipToContactNo: Int = getColumnIndexOrThrow(_stmt, "shipToContactNo")
        val _columnIndexOfTemplateType: Int = getColumnIndexOrThrow(_stmt, "templateType")
        val _columnIndexOfRoundOff: Int = getColumnIndexOrThrow(_stmt, "roundOff")
        val _columnIndexOfIsGstEnabled: Int = getColumnIndexOrThrow(_stmt, "isGstEnabled")
        val _result: MutableList<RecentInvoiceEntity> = mutableListOf()
        // Only rows passing both the text match and the isDraft = 0 test reach this loop. The
        // columns are decoded exactly as in the unfiltered lists.
        while (_stmt.step()) {
          val _item: RecentInvoiceEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInvoiceNumber: String
          _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpIsDraft: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft = _tmp != 0
          val _tmpInvoiceTitle: String
          _tmpInvoiceTitle = _stmt.getText(_columnIndexOfInvoiceTitle)
          val _tmpDeliveryNote: String
          _tmpDeliveryNote = _stmt.getText(_columnIndexOfDeliveryNote)
          val _tmpPaymentTerms: String
          _tmpPaymentTerms = _stmt.getText(_columnIndexOfPaymentTerms)
          val _tmpCopyType: String
          _tmpCopyType = _stmt.getText(_columnIndexOfCopyType)
          val _tmpGstPercentage: Double
          _tmpGstPercentage = _stmt.getDouble(_columnIndexOfGstPercentage)
          val _tmpTaxType: String
          _tmpTaxType = _stmt.getText(_columnIndexOfTaxType)
          val _tmpFreightAmount: Double
          _tmpFreightAmount = _stmt.getDouble(_columnIndexOfFreightAmount)
          val _tmpFreightHsn: String
          _tmpFreightHsn = _stmt.getText(_columnIndexOfFreightHsn)
          val _tmpNarration: String
          _tmpNarration = _stmt.getText(_columnIndexOfNarration)
          val _tmpItemsJson: String
          _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstNo: String
          _tmpGstNo = _stmt.getText(_columnIndexOfGstNo)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpBillingType: String
          _tmpBillingType = _stmt.getText(_columnIndexOfBillingType)
          val _tmpShipToName: String
          _tmpShipToName = _stmt.getText(_columnIndexOfShipToName)
          val _tmpShipToAddress1: String
          _tmpShipToAddress1 = _stmt.getText(_columnIndexOfShipToAddress1)
          val _tmpShipToAddress2: String
          _tmpShipToAddress2 = _stmt.getText(_columnIndexOfShipToAddress2)
          val _tmpShipToAddress3: String
          _tmpShipToAddress3 = _stmt.getText(_columnIndexOfShipToAddress3)
          val _tmpShipToGstNo: String
          _tmpShipToGstNo = _stmt.getText(_columnIndexOfShipToGstNo)
          val _tmpShipToContactNo: String
          _tmpShipToContactNo = _stmt.getText(_columnIndexOfShipToContactNo)
          val _tmpTemplateType: String
          _tmpTemplateType = _stmt.getText(_columnIndexOfTemplateType)
          val _tmpRoundOff: Double
          _tmpRoundOff = _stmt.getDouble(_columnIndexOfRoundOff)
          val _tmpIsGstEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstEnabled).toInt()
          _tmpIsGstEnabled = _tmp_1 != 0
          _item = RecentInvoiceEntity(_tmpId,_tmpInvoiceNumber,_tmpCustomerName,_tmpAmount,_tmpDate,_tmpIsDraft,_tmpInvoiceTitle,_tmpDeliveryNote,_tmpPaymentTerms,_tmpCopyType,_tmpGstPercentage,_tmpTaxType,_tmpFreightAmount,_tmpFreightHsn,_tmpNarration,_tmpItemsJson,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstNo,_tmpContactNo,_tmpContactPerson,_tmpBillingType,_tmpShipToName,_tmpShipToAddress1,_tmpShipToAddress2,_tmpShipToAddress3,_tmpShipToGstNo,_tmpShipToContactNo,_tmpTemplateType,_tmpRoundOff,_tmpIsGstEnabled)
          _result.add(_item)
        }
        // An empty list means nothing matched; it is not an error.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id, read-only and without a transaction, and returns it whether or not it
   * is a draft. It returns null when no row has that id.
   */
  public override suspend fun getInvoiceById(id: Int): RecentInvoiceEntity? {
    val _sql: String = "SELECT * FROM recent_invoices WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding, so any Int value, including 0 or a negative
        // one, is accepted. Such ids simply find no row if none was stored under them.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
        val _columnIndexOfInvoiceTitle: Int = getColumnIndexOrThrow(_stmt, "invoiceTitle")
        val _columnIndexOfDeliveryNote: Int = getColumnIndexOrThrow(_stmt, "deliveryNote")
        val _columnIndexOfPaymentTerms: Int = getColumnIndexOrThrow(_stmt, "paymentTerms")
        val _columnIndexOfCopyType: Int = getColumnIndexOrThrow(_stmt, "copyType")
        val _columnIndexOfGstPercentage: Int = getColumnIndexOrThrow(_stmt, "gstPercentage")
        val _columnIndexOfTaxType: Int = getColumnIndexOrThrow(_stmt, "taxType")
        val _columnIndexOfFreightAmount: Int = getColumnIndexOrThrow(_stmt, "freightAmount")
        val _columnIndexOfFreightHsn: Int = getColumnIndexOrThrow(_stmt, "freightHsn")
        val _columnIndexOfNarration: Int = getColumnIndexOrThrow(_stmt, "narration")
        val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfAddress3: Int = getColumnIndexOrThrow(_stmt, "address3")
        val _columnIndexOfGstNo: Int = getColumnIndexOrThrow(_stmt, "gstNo")
        val _columnIndexOfContactNo: Int = getColumnIndexOrThrow(_stmt, "contactNo")
        val _columnIndexOfContactPerson: Int = getColumnIndexOrThrow(_stmt, "contactPerson")
        val _columnIndexOfBillingType: Int = getColumnIndexOrThrow(_stmt, "billingType")
        val _columnIndexOfShipToName: Int = getColumnIndexOrThrow(_stmt, "shipToName")
        val _columnIndexOfShipToAddress1: Int = getColumnIndexOrThrow(_stmt, "shipToAddress1")
        val _columnIndexOfShipToAddress2: Int = getColumnIndexOrThrow(_stmt, "shipToAddress2")
        val _columnIndexOfShipToAddress3: Int = getColumnIndexOrThrow(_stmt, "shipToAddress3")
        val _columnIndexOfShipToGstNo: Int = getColumnIndexOrThrow(_stmt, "shipToGstNo")
        val _columnIndexOfShipToContactNo: Int = getColumnIndexOrThrow(_stmt, "shipToContactNo")
        val _columnIndexOfTemplateType: Int = getColumnIndexOrThrow(_stmt, "templateType")
        val _columnIndexOfRoundOff: Int = getColumnIndexOrThrow(_stmt, "roundOff")
        val _columnIndexOfIsGstEnabled: Int = getColumnIndexOrThrow(_stmt, "isGstEnabled")
        val _result: RecentInvoiceEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpInvoiceNumber: String
          _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpAmount: String
          _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpIsDraft: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft = _tmp != 0
          val _tmpInvoiceTitle: String
          _tmpInvoiceTitle = _stmt.getText(_columnIndexOfInvoiceTitle)
          val _tmpDeliveryNote: String
          _tmpDeliveryNote = _stmt.getText(_columnIndexOfDeliveryNote)
          val _tmpPaymentTerms: String
          _tmpPaymentTerms = _stmt.getText(_columnIndexOfPaymentTerms)
          val _tmpCopyType: String
          _tmpCopyType = _stmt.getText(_columnIndexOfCopyType)
          val _tmpGstPercentage: Double
          _tmpGstPercentage = _stmt.getDouble(_columnIndexOfGstPercentage)
          val _tmpTaxType: String
          _tmpTaxType = _stmt.getText(_columnIndexOfTaxType)
          val _tmpFreightAmount: Double
          _tmpFreightAmount = _stmt.getDouble(_columnIndexOfFreightAmount)
          val _tmpFreightHsn: String
          _tmpFreightHsn = _stmt.getText(_columnIndexOfFreightHsn)
          val _tmpNarration: String
          _tmpNarration = _stmt.getText(_columnIndexOfNarration)
          val _tmpItemsJson: String
          _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
          val _tmpAddress1: String
          _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          val _tmpAddress2: String
          _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          val _tmpAddress3: String
          _tmpAddress3 = _stmt.getText(_columnIndexOfAddress3)
          val _tmpGstNo: String
          _tmpGstNo = _stmt.getText(_columnIndexOfGstNo)
          val _tmpContactNo: String
          _tmpContactNo = _stmt.getText(_columnIndexOfContactNo)
          val _tmpContactPerson: String
          _tmpContactPerson = _stmt.getText(_columnIndexOfContactPerson)
          val _tmpBillingType: String
          _tmpBillingType = _stmt.getText(_columnIndexOfBillingType)
          val _tmpShipToName: String
          _tmpShipToName = _stmt.getText(_columnIndexOfShipToName)
          val _tmpShipToAddress1: String
          _tmpShipToAddress1 = _stmt.getText(_columnIndexOfShipToAddress1)
          val _tmpShipToAddress2: String
          _tmpShipToAddress2 = _stmt.getText(_columnIndexOfShipToAddress2)
          val _tmpShipToAddress3: String
          _tmpShipToAddress3 = _stmt.getText(_columnIndexOfShipToAddress3)
          val _tmpShipToGstNo: String
          _tmpShipToGstNo = _stmt.getText(_columnIndexOfShipToGstNo)
          val _tmpShipToContactNo: String
          _tmpShipToContactNo = _stmt.getText(_columnIndexOfShipToContactNo)
          val _tmpTemplateType: String
          _tmpTemplateType = _stmt.getText(_columnIndexOfTemplateType)
          val _tmpRoundOff: Double
          _tmpRoundOff = _stmt.getDouble(_columnIndexOfRoundOff)
          val _tmpIsGstEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstEnabled).toInt()
          _tmpIsGstEnabled = _tmp_1 != 0
          _result = RecentInvoiceEntity(_tmpId,_tmpInvoiceNumber,_tmpCustomerName,_tmpAmount,_tmpDate,_tmpIsDraft,_tmpInvoiceTitle,_tmpDeliveryNote,_tmpPaymentTerms,_tmpCopyType,_tmpGstPercentage,_tmpTaxType,_tmpFreightAmount,_tmpFreightHsn,_tmpNarration,_tmpItemsJson,_tmpAddress1,_tmpAddress2,_tmpAddress3,_tmpGstNo,_tmpContactNo,_tmpContactPerson,_tmpBillingType,_tmpShipToName,_tmpShipToAddress1,_tmpShipToAddress2,_tmpShipToAddress3,_tmpShipToGstNo,_tmpShipToContactNo,_tmpTemplateType,_tmpRoundOff,_tmpIsGstEnabled)
        } else {
          // A missing row is not an error here. Callers receive null and must handle it.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with the given id inside a write transaction. An id with no row removes
   * nothing and returns normally. When a row is removed, the Flow methods run their queries again.
   */
  public override suspend fun deleteById(invoiceId: Int) {
    val _sql: String = "DELETE FROM recent_invoices WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, invoiceId.toLong())
        // For a DELETE, one step executes the whole statement. It produces no rows, so the
        // returned Boolean is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row, drafts and non-drafts alike, in one write transaction. Afterwards the Flow
   * methods emit empty lists and getInvoiceById returns null for any id.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM recent_invoices"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the unconditional DELETE. It has no parameters, so nothing is bound
        // first.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports that this DAO needs no type converters. Every field maps directly to a text, integer
   * or real column, and the Booleans are handled inline as 1/0.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
