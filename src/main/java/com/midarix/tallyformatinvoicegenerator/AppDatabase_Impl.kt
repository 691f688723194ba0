/*
 * Implements AppDatabase: it creates the four tables, checks on every open that their on-disk
 * shape matches what it expects, and serves the DAOs. Room calls createOpenDelegate to get the
 * object that creates, drops and validates tables. It calls createInvalidationTracker to register
 * the same four table names for change notification. The table and column definitions appear in
 * the CREATE statements, in onValidateSchema, and in the tracker and clear lists, so all of these
 * must agree. The version given to the delegate must also match the one in @Database.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first use and then reused. Kotlin's default lazy mode is synchronized, so
   * two threads calling at once still get a single instance, and it is bound to this database.
   */
  private val _recentInvoiceDao: Lazy<RecentInvoiceDao> = lazy {
    RecentInvoiceDao_Impl(this)
  }

  private val _companyProfileDao: Lazy<CompanyProfileDao> = lazy {
    CompanyProfileDao_Impl(this)
  }

  private val _customerDao: Lazy<CustomerDao> = lazy {
    CustomerDao_Impl(this)
  }

  private val _productDao: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14,
        "1de24f48e22a4747f76882f7c06bf6d3", "91486fa0601a6d56c03735ff810e236d") {
      // Runs when the file is new or has just been reset destructively. IF NOT EXISTS stops it
      // from failing on a table that is already there.
      public override fun createAllTables(connection: SQLiteConnection) {
        // isDraft and isGstEnabled are booleans stored as INTEGER. amount is TEXT, while
        // gstPercentage, freightAmount and roundOff are REAL. Every column is NOT NULL, so an
        // insert that carries a null into any of them fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_invoices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceNumber` TEXT NOT NULL, `customerName` TEXT NOT NULL, `amount` TEXT NOT NULL, `date` TEXT NOT NULL, `isDraft` INTEGER NOT NULL, `invoiceTitle` TEXT NOT NULL, `deliveryNote` TEXT NOT NULL, `paymentTerms` TEXT NOT NULL, `copyType` TEXT NOT NULL, `gstPercentage` REAL NOT NULL, `taxType` TEXT NOT NULL, `freightAmount` REAL NOT NULL, `freightHsn` TEXT NOT NULL, `narration` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `address3` TEXT NOT NULL, `gstNo` TEXT NOT NULL, `contactNo` TEXT NOT NULL, `contactPerson` TEXT NOT NULL, `billingType` TEXT NOT NULL, `shipToName` TEXT NOT NULL, `shipToAddress1` TEXT NOT NULL, `shipToAddress2` TEXT NOT NULL, `shipToAddress3` TEXT NOT NULL, `shipToGstNo` TEXT NOT NULL, `shipToContactNo` TEXT NOT NULL, `templateType` TEXT NOT NULL, `roundOff` REAL NOT NULL, `isGstEnabled` INTEGER NOT NULL)")
        // Unlike the other three tables, id here has no AUTOINCREMENT. logoPath is the only
        // nullable column in the whole schema, and onValidateSchema mirrors this with notNull
        // false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `company_profile` (`id` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `address` TEXT NOT NULL, `address2` TEXT NOT NULL, `address3` TEXT NOT NULL, `stateName` TEXT NOT NULL, `stateCode` TEXT NOT NULL, `pincode` TEXT NOT NULL, `gstNumber` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `bankName` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `ifscCode` TEXT NOT NULL, `branch` TEXT NOT NULL, `logoPath` TEXT, PRIMARY KEY(`id`))")
        // customers names its tax column gstin where recent_invoices uses gstNo. Validation
        // compares columns by name, so any rename here must also be made in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address1` TEXT NOT NULL, `address2` TEXT NOT NULL, `address3` TEXT NOT NULL, `gstin` TEXT NOT NULL, `contactNo` TEXT NOT NULL, `contactPerson` TEXT NOT NULL, `stateName` TEXT NOT NULL, `stateCode` TEXT NOT NULL, `pincode` TEXT NOT NULL)")
        // defaultRate and gstRate are REAL, so the rates read back as floating-point values and
        // carry the usual binary rounding.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `hsnCode` TEXT NOT NULL, `unit` TEXT NOT NULL, `defaultRate` REAL NOT NULL, `gstRate` REAL NOT NULL)")
        // Room's bookkeeping table, read on open. Its single row holds the hash for this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the one fixed row, so running creation again never leaves
        // two hashes behind.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1de24f48e22a4747f76882f7c06bf6d3')")
      }

      // Used by the destructive fallback before createAllTables runs again. room_master_table is
      // not dropped here, and the REPLACE in createAllTables rewrites its row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `recent_invoices`")
        connection.execSQL("DROP TABLE IF EXISTS `company_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `customers`")
        connection.execSQL("DROP TABLE IF EXISTS `products`")
      }

      // Empty: no seed rows are inserted when the file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking on every open, so observers of the four tables hear about writes
      // made through this connection.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Room calls this before migrating. It drops the sync triggers that Room keeps for full-text
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Empty: nothing is adjusted after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's expected shape with what read() finds in the open file. The tables
      // are checked in order: recent_invoices, company_profile, customers, products. The first
      // mismatch returns false and the later tables are not checked. Example: if
      // company_profile.logoPath were NOT NULL on disk, the check fails at the second table even
      // when the other three match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsRecentInvoices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, notNull, primary-key position and default. id is
        // the only column at position 1; every other column is 0, and no defaults are expected.
        _columnsRecentInvoices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("invoiceNumber", TableInfo.Column("invoiceNumber", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("customerName", TableInfo.Column("customerName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("isDraft", TableInfo.Column("isDraft", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("invoiceTitle", TableInfo.Column("invoiceTitle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("deliveryNote", TableInfo.Column("deliveryNote", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("paymentTerms", TableInfo.Column("paymentTerms", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("copyType", TableInfo.Column("copyType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("gstPercentage", TableInfo.Column("gstPercentage", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("taxType", TableInfo.Column("taxType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("freightAmount", TableInfo.Column("freightAmount", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("freightHsn", TableInfo.Column("freightHsn", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("narration", TableInfo.Column("narration", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("itemsJson", TableInfo.Column("itemsJson", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("address1", TableInfo.Column("address1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("address2", TableInfo.Column("address2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("address3", TableInfo.Column("address3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("gstNo", TableInfo.Column("gstNo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("contactNo", TableInfo.Column("contactNo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("contactPerson", TableInfo.Column("contactPerson", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("billingType", TableInfo.Column("billingType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToName", TableInfo.Column("shipToName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToAddress1", TableInfo.Column("shipToAddress1", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToAddress2", TableInfo.Column("shipToAddress2", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToAddress3", TableInfo.Column("shipToAddress3", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToGstNo", TableInfo.Column("shipToGstNo", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("shipToContactNo", TableInfo.Column("shipToContactNo", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("templateType", TableInfo.Column("templateType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("roundOff", TableInfo.Column("roundOff", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentInvoices.put("isGstEnabled", TableInfo.Column("isGstEnabled", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected. A file that gained either one would fail the
        // equality check below.
        val _foreignKeysRecentInvoices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentInvoices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentInvoices: TableInfo = TableInfo("recent_invoices", _columnsRecentInvoices,
            _foreignKeysRecentInvoices, _indicesRecentInvoices)
        // read() inspects the table's actual columns, keys and indices through the open
        // connection.
        val _existingRecentInvoices: TableInfo = read(connection, "recent_invoices")
        // TableInfo equality covers column names, type affinity, nullability and primary-key
        // position. So a change such as amount becoming REAL counts as a mismatch.
        if (!_infoRecentInvoices.equals(_existingRecentInvoices)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo so the differing column can be spotted.
          return ValidationResult(false, """
              |recent_invoices(com.midarix.tallyformatinvoicegenerator.RecentInvoiceEntity).
              | Expected:
              |""".trimMargin() + _infoRecentInvoices + """
              |
              | Found:
              |""".trimMargin() + _existingRecentInvoices)
        }
        // Same check for company_profile. id is still primary-key position 1 here even without
        // AUTOINCREMENT, because AUTOINCREMENT is not part of the TableInfo comparison.
        val _columnsCompanyProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCompanyProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("companyName", TableInfo.Column("companyName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("address2", TableInfo.Column("address2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("address3", TableInfo.Column("address3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("stateName", TableInfo.Column("stateName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("stateCode", TableInfo.Column("stateCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("pincode", TableInfo.Column("pincode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("gstNumber", TableInfo.Column("gstNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("bankName", TableInfo.Column("bankName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("accountNumber", TableInfo.Column("accountNumber", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("ifscCode", TableInfo.Column("ifscCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCompanyProfile.put("branch", TableInfo.Column("branch", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The only column with notNull false, matching the CREATE statement that leaves logoPath
        // nullable.
        _columnsCompanyProfile.put("logoPath", TableInfo.Column("logoPath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCompanyProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCompanyProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCompanyProfile: TableInfo = TableInfo("company_profile", _columnsCompanyProfile,
            _foreignKeysCompanyProfile, _indicesCompanyProfile)
        val _existingCompanyProfile: TableInfo = read(connection, "company_profile")
        if (!_infoCompanyProfile.equals(_existingCompanyProfile)) {
          return ValidationResult(false, """
              |company_profile(com.midarix.tallyformatinvoicegenerator.CompanyProfileEntity).
              | Expected:
              |""".trimMargin() + _infoCompanyProfile + """
              |
              | Found:
              |""".trimMargin() + _existingCompanyProfile)
        }
        // Check for customers: eleven columns including id, all TEXT apart from id.
        val _columnsCustomers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("address1", TableInfo.Column("address1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("address2", TableInfo.Column("address2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("address3", TableInfo.Column("address3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("gstin", TableInfo.Column("gstin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("contactNo", TableInfo.Column("contactNo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("contactPerson", TableInfo.Column("contactPerson", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("stateName", TableInfo.Column("stateName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("stateCode", TableInfo.Column("stateCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomers.put("pincode", TableInfo.Column("pincode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomers: TableInfo = TableInfo("customers", _columnsCustomers,
            _foreignKeysCustomers, _indicesCustomers)
        val _existingCustomers: TableInfo = read(connection, "customers")
        if (!_infoCustomers.equals(_existingCustomers)) {
          return ValidationResult(false, """
              |customers(com.midarix.tallyformatinvoicegenerator.CustomerEntity).
              | Expected:
              |""".trimMargin() + _infoCustomers + """
              |
              | Found:
              |""".trimMargin() + _existingCustomers)
        }
        // Check for products, the last table: six columns, of which defaultRate and gstRate are
        // REAL.
        val _columnsProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProducts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducts.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducts.put("hsnCode", TableInfo.Column("hsnCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducts.put("unit", TableInfo.Column("unit", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducts.put("defaultRate", TableInfo.Column("defaultRate", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProducts.put("gstRate", TableInfo.Column("gstRate", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProducts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProducts: TableInfo = TableInfo("products", _columnsProducts, _foreignKeysProducts,
            _indicesProducts)
        val _existingProducts: TableInfo = read(connection, "products")
        if (!_infoProducts.equals(_existingProducts)) {
          return ValidationResult(false, """
              |products(com.midarix.tallyformatinvoicegenerator.ProductEntity).
              | Expected:
              |""".trimMargin() + _infoProducts + """
              |
              | Found:
              |""".trimMargin() + _existingProducts)
        }
        // Reached only when all four tables matched their expected shape.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tells the tracker which tables to watch. Both maps are empty because no full-text shadow
   * tables or views are declared, so only these four names produce notifications.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_invoices",
        "company_profile", "customers", "products")
  }

  /**
   * Deletes every row from the four tables but keeps the tables themselves and room_master_table.
   * false is passed because none of the tables declares a foreign key.
   */
  public override fun clearAllTables() {
    super.performClear(false, "recent_invoices", "company_profile", "customers", "products")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this to
   * check that those converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RecentInvoiceDao::class, RecentInvoiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CompanyProfileDao::class,
        CompanyProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CustomerDao::class, CustomerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProductDao::class, ProductDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty: no automatic migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns no automatic migrations. A version change therefore falls to the destructive
       * fallback set in AppDatabase.getDatabase.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls share one DAO.
   */
  public override fun recentInvoiceDao(): RecentInvoiceDao = _recentInvoiceDao.value

  public override fun companyProfileDao(): CompanyProfileDao = _companyProfileDao.value

  public override fun customerDao(): CustomerDao = _customerDao.value

  public override fun productDao(): ProductDao = _productDao.value
}
