/*
 * Maps the MapPoiBean model onto the SQLite table `MapPoiBean` for the DBFlow library. It supplies
 * the SQL text for create, insert, update and delete, and binds bean fields into statement slots
 * or ContentValues in the same column order as those queries. It also reads cursor rows back into
 * beans. Its existence check, auto-increment saver and id write-back together decide whether a
 * save inserts a new row or updates one. Booleans are stored as INTEGER 1 or 0, and any missing or
 * NULL flag reads back as false.
 */
package com.app.domain.zkt.bean.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The generic argument ties every callback to MapPoiBean, and DBFlow calls these methods when the
 * bean is saved, loaded or deleted.
 */
public final class MapPoiBean_Table extends ModelAdapter<MapPoiBean> {
    /**
     * Typed column handles used to build WHERE clauses; the column-name string passed to each must
     * match the spelling in getCreationQuery.
     */
    public static final Property<Long> id = new Property<>(MapPoiBean.class, "id");
    public static final Property<String> name = new Property<>(MapPoiBean.class, "name");
    public static final Property<String> tag = new Property<>(MapPoiBean.class, "tag");
    public static final Property<String> province = new Property<>(MapPoiBean.class, "province");
    public static final Property<String> city = new Property<>(MapPoiBean.class, "city");
    public static final Property<String> area = new Property<>(MapPoiBean.class, "area");
    public static final Property<String> address = new Property<>(MapPoiBean.class, "address");
    public static final Property<String> phone = new Property<>(MapPoiBean.class, "phone");
    public static final Property<Double> locationLat = new Property<>(MapPoiBean.class, "locationLat");
    public static final Property<Double> locationLng = new Property<>(MapPoiBean.class, "locationLng");
    /**
     * The Boolean properties describe INTEGER columns that hold 1 or 0, as the bind methods write
     * them.
     */
    public static final Property<Boolean> isRepeat = new Property<>(MapPoiBean.class, "isRepeat");
    public static final Property<String> mapFlag = new Property<>(MapPoiBean.class, "mapFlag");
    public static final Property<String> page = new Property<>(MapPoiBean.class, "page");
    public static final Property<String> mainType = new Property<>(MapPoiBean.class, "mainType");
    public static final Property<Boolean> isCall = new Property<>(MapPoiBean.class, "isCall");
    public static final Property<Boolean> isAddressBook = new Property<>(MapPoiBean.class, "isAddressBook");
    public static final Property<Boolean> isMsg = new Property<>(MapPoiBean.class, "isMsg");
    public static final Property<Boolean> isPhoneNum = new Property<>(MapPoiBean.class, "isPhoneNum");
    public static final Property<Boolean> isToExcl = new Property<>(MapPoiBean.class, "isToExcl");
    public static final Property<String> flag = new Property<>(MapPoiBean.class, "flag");
    public static final Property<String> exclUpdateDate = new Property<>(MapPoiBean.class, "exclUpdateDate");
    public static final Property<String> addressBookUpdateDate = new Property<>(MapPoiBean.class, "addressBookUpdateDate");
    /**
     * Lists the columns in the same order as the CREATE and compiled INSERT statements; adding a
     * column means changing this array, those queries, every bind method and loadFromCursor
     * together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, name, tag, province, city, area, address, phone, locationLat, locationLng, isRepeat, mapFlag, page, mainType, isCall, isAddressBook, isMsg, isPhoneNum, isToExcl, flag, exclUpdateDate, addressBookUpdateDate};

    public MapPoiBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Fills a full row including the primary key, so the map can write an explicit id;
     * bindToInsertValues alone leaves the id to the autoincrement.
     */
    public final void bindToContentValues(ContentValues contentValues, MapPoiBean mapPoiBean) {
        contentValues.put("`id`", Long.valueOf(mapPoiBean.getId()));
        bindToInsertValues(contentValues, mapPoiBean);
    }

    /**
     * The single placeholder is the `id` in getDeleteStatementQuery, so only the row with this
     * bean's id is removed.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MapPoiBean mapPoiBean) {
        databaseStatement.bindLong(1, mapPoiBean.getId());
    }

    /**
     * The offset i shifts every slot so the same binding serves two statements: with i = 0 name
     * lands in slot 1 of getInsertStatementQuery, and with i = 1 it lands in slot 2 of the
     * compiled query, after the id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, MapPoiBean mapPoiBean, int i) {
        databaseStatement.bindStringOrNull(1 + i, mapPoiBean.getName());
        databaseStatement.bindStringOrNull(2 + i, mapPoiBean.getTag());
        databaseStatement.bindStringOrNull(3 + i, mapPoiBean.getProvince());
        databaseStatement.bindStringOrNull(4 + i, mapPoiBean.getCity());
        databaseStatement.bindStringOrNull(5 + i, mapPoiBean.getArea());
        databaseStatement.bindStringOrNull(6 + i, mapPoiBean.getAddress());
        databaseStatement.bindStringOrNull(7 + i, mapPoiBean.getPhone());
        // Latitude and longitude come from primitive getters, so they are always bound as numbers
        // and never as NULL.
        databaseStatement.bindDouble(8 + i, mapPoiBean.getLocationLat());
        databaseStatement.bindDouble(9 + i, mapPoiBean.getLocationLng());
        // Flags are written as 1 or 0 rather than SQL booleans, which SQLite does not have;
        // loadFromCursor reads them back with getBoolean.
        databaseStatement.bindLong(10 + i, (long) (mapPoiBean.isRepeat() ? 1 : 0));
        databaseStatement.bindStringOrNull(11 + i, mapPoiBean.getMapFlag());
        databaseStatement.bindStringOrNull(12 + i, mapPoiBean.getPage());
        databaseStatement.bindStringOrNull(13 + i, mapPoiBean.getMainType());
        databaseStatement.bindLong(14 + i, (long) (mapPoiBean.isCall() ? 1 : 0));
        databaseStatement.bindLong(15 + i, (long) (mapPoiBean.isAddressBook() ? 1 : 0));
        databaseStatement.bindLong(16 + i, (long) (mapPoiBean.isMsg() ? 1 : 0));
        databaseStatement.bindLong(17 + i, (long) (mapPoiBean.isPhoneNum() ? 1 : 0));
        databaseStatement.bindLong(18 + i, (long) (mapPoiBean.isToExcl() ? 1 : 0));
        databaseStatement.bindStringOrNull(19 + i, mapPoiBean.getFlag());
        databaseStatement.bindStringOrNull(20 + i, mapPoiBean.getExclUpdateDate());
        databaseStatement.bindStringOrNull(21 + i, mapPoiBean.getAddressBookUpdateDate());
    }

    /**
     * Omits `id` so that SQLite assigns the next AUTOINCREMENT value when these values are
     * inserted.
     */
    public final void bindToInsertValues(ContentValues contentValues, MapPoiBean mapPoiBean) {
        contentValues.put("`name`", mapPoiBean.getName());
        contentValues.put("`tag`", mapPoiBean.getTag());
        contentValues.put("`province`", mapPoiBean.getProvince());
        contentValues.put("`city`", mapPoiBean.getCity());
        contentValues.put("`area`", mapPoiBean.getArea());
        contentValues.put("`address`", mapPoiBean.getAddress());
        contentValues.put("`phone`", mapPoiBean.getPhone());
        contentValues.put("`locationLat`", Double.valueOf(mapPoiBean.getLocationLat()));
        contentValues.put("`locationLng`", Double.valueOf(mapPoiBean.getLocationLng()));
        // Stored as Integer 1 or 0 to match the INTEGER column type and the values
        // bindToInsertStatement writes.
        contentValues.put("`isRepeat`", Integer.valueOf(mapPoiBean.isRepeat() ? 1 : 0));
        contentValues.put("`mapFlag`", mapPoiBean.getMapFlag());
        contentValues.put("`page`", mapPoiBean.getPage());
        contentValues.put("`mainType`", mapPoiBean.getMainType());
        contentValues.put("`isCall`", Integer.valueOf(mapPoiBean.isCall() ? 1 : 0));
        contentValues.put("`isAddressBook`", Integer.valueOf(mapPoiBean.isAddressBook() ? 1 : 0));
        contentValues.put("`isMsg`", Integer.valueOf(mapPoiBean.isMsg() ? 1 : 0));
        contentValues.put("`isPhoneNum`", Integer.valueOf(mapPoiBean.isPhoneNum() ? 1 : 0));
        contentValues.put("`isToExcl`", Integer.valueOf(mapPoiBean.isToExcl() ? 1 : 0));
        contentValues.put("`flag`", mapPoiBean.getFlag());
        contentValues.put("`exclUpdateDate`", mapPoiBean.getExclUpdateDate());
        contentValues.put("`addressBookUpdateDate`", mapPoiBean.getAddressBookUpdateDate());
    }

    /**
     * Matches getCompiledStatementQuery, which has 22 placeholders: slot 1 takes the id and slots
     * 2 to 22 take the remaining columns via offset 1, so the last column, addressBookUpdateDate,
     * lands in 21 + 1 = 22.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, MapPoiBean mapPoiBean) {
        databaseStatement.bindLong(1, mapPoiBean.getId());
        bindToInsertStatement(databaseStatement, mapPoiBean, 1);
    }

    /**
     * Binds 23 slots for getUpdateStatementQuery: slots 1 to 22 are the SET values in column
     * order, and slot 23 is the WHERE id. Any reordering of the SET list must be mirrored here.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MapPoiBean mapPoiBean) {
        databaseStatement.bindLong(1, mapPoiBean.getId());
        databaseStatement.bindStringOrNull(2, mapPoiBean.getName());
        databaseStatement.bindStringOrNull(3, mapPoiBean.getTag());
        databaseStatement.bindStringOrNull(4, mapPoiBean.getProvince());
        databaseStatement.bindStringOrNull(5, mapPoiBean.getCity());
        databaseStatement.bindStringOrNull(6, mapPoiBean.getArea());
        databaseStatement.bindStringOrNull(7, mapPoiBean.getAddress());
        databaseStatement.bindStringOrNull(8, mapPoiBean.getPhone());
        databaseStatement.bindDouble(9, mapPoiBean.getLocationLat());
        databaseStatement.bindDouble(10, mapPoiBean.getLocationLng());
        databaseStatement.bindLong(11, (long) (mapPoiBean.isRepeat() ? 1 : 0));
        databaseStatement.bindStringOrNull(12, mapPoiBean.getMapFlag());
        databaseStatement.bindStringOrNull(13, mapPoiBean.getPage());
        databaseStatement.bindStringOrNull(14, mapPoiBean.getMainType());
        databaseStatement.bindLong(15, (long) (mapPoiBean.isCall() ? 1 : 0));
        databaseStatement.bindLong(16, (long) (mapPoiBean.isAddressBook() ? 1 : 0));
        databaseStatement.bindLong(17, (long) (mapPoiBean.isMsg() ? 1 : 0));
        databaseStatement.bindLong(18, (long) (mapPoiBean.isPhoneNum() ? 1 : 0));
        databaseStatement.bindLong(19, (long) (mapPoiBean.isToExcl() ? 1 : 0));
        databaseStatement.bindStringOrNull(20, mapPoiBean.getFlag());
        databaseStatement.bindStringOrNull(21, mapPoiBean.getExclUpdateDate());
        databaseStatement.bindStringOrNull(22, mapPoiBean.getAddressBookUpdateDate());
        // The id is bound a second time for the WHERE clause, so the update rewrites only the row
        // whose id equals this bean's id.
        databaseStatement.bindLong(23, mapPoiBean.getId());
    }

    /**
     * The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement to read and
     * write the bean's generated id around an insert.
     */
    public final ModelSaver<MapPoiBean> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final boolean exists(MapPoiBean mapPoiBean, DatabaseWrapper databaseWrapper) {
        // Short-circuits on a non-positive id: a fresh bean with id 0 returns false without
        // touching the database. A bean with id 7 runs a COUNT query filtered by id = 7 and
        // returns whether any row came back.
        return mapPoiBean.getId() > 0 && SQLite.selectCountOf().from(MapPoiBean.class).where(new SQLOperator[]{getPrimaryConditionClause(mapPoiBean)}).hasData(databaseWrapper);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Must name the same column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Boxes the primitive id, so an unsaved bean reports 0 rather than null.
     */
    public final Number getAutoIncrementingId(MapPoiBean mapPoiBean) {
        return Long.valueOf(mapPoiBean.getId());
    }

    /**
     * Unlike getInsertStatementQuery, this statement includes `id`, so a bean carrying its own id
     * is written with that exact key; it pairs with bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MapPoiBean`(`id`,`name`,`tag`,`province`,`city`,`area`,`address`,`phone`,`locationLat`,`locationLng`,`isRepeat`,`mapFlag`,`page`,`mainType`,`isCall`,`isAddressBook`,`isMsg`,`isPhoneNum`,`isToExcl`,`flag`,`exclUpdateDate`,`addressBookUpdateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless when the table is already present. The
        // TEXT, REAL and INTEGER types match the bindString, bindDouble and bindLong calls used
        // for each column.
        return "CREATE TABLE IF NOT EXISTS `MapPoiBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `tag` TEXT, `province` TEXT, `city` TEXT, `area` TEXT, `address` TEXT, `phone` TEXT, `locationLat` REAL, `locationLng` REAL, `isRepeat` INTEGER, `mapFlag` TEXT, `page` TEXT, `mainType` TEXT, `isCall` INTEGER, `isAddressBook` INTEGER, `isMsg` INTEGER, `isPhoneNum` INTEGER, `isToExcl` INTEGER, `flag` TEXT, `exclUpdateDate` TEXT, `addressBookUpdateDate` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindToDeleteStatement.
        return "DELETE FROM `MapPoiBean` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // Leaves `id` out so SQLite assigns it; its 21 placeholders are filled by
        // bindToInsertStatement with offset 0.
        return "INSERT INTO `MapPoiBean`(`name`,`tag`,`province`,`city`,`area`,`address`,`phone`,`locationLat`,`locationLng`,`isRepeat`,`mapFlag`,`page`,`mainType`,`isCall`,`isAddressBook`,`isMsg`,`isPhoneNum`,`isToExcl`,`flag`,`exclUpdateDate`,`addressBookUpdateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final Class<MapPoiBean> getModelClass() {
        return MapPoiBean.class;
    }

    /**
     * Builds the id = value condition shared by exists, so a row is identified by its primary key
     * alone.
     */
    public final OperatorGroup getPrimaryConditionClause(MapPoiBean mapPoiBean) {
        OperatorGroup group = OperatorGroup.clause();
        group.and(id.eq(Long.valueOf(mapPoiBean.getId())));
        return group;
    }

    /**
     * Resolves a column name to its Property handle for callers that only have the name as text.
     */
    public final Property getProperty(String str) {
        // quoteIfNeeded adds backticks to a bare name, so both name and `name` reach the same
        // case.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`tag`":
                return tag;
            case "`province`":
                return province;
            case "`city`":
                return city;
            case "`area`":
                return area;
            case "`address`":
                return address;
            case "`phone`":
                return phone;
            case "`locationLat`":
                return locationLat;
            case "`locationLng`":
                return locationLng;
            case "`isRepeat`":
                return isRepeat;
            case "`mapFlag`":
                return mapFlag;
            case "`page`":
                return page;
            case "`mainType`":
                return mainType;
            case "`isCall`":
                return isCall;
            case "`isAddressBook`":
                return isAddressBook;
            case "`isMsg`":
                return isMsg;
            case "`isPhoneNum`":
                return isPhoneNum;
            case "`isToExcl`":
                return isToExcl;
            case "`flag`":
                return flag;
            case "`exclUpdateDate`":
                return exclUpdateDate;
            case "`addressBookUpdateDate`":
                return addressBookUpdateDate;
            // Any name that is not one of the 22 columns, including a differently cased spelling,
            // ends here.
            default:
                // Throws rather than returning null, so a wrong name fails immediately instead of
                // producing a broken query.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`MapPoiBean`";
    }

    /**
     * The SET list rewrites id as well, but because bindToUpdateStatement binds the same id to the
     * WHERE slot, the key value does not change.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `MapPoiBean` SET `id`=?,`name`=?,`tag`=?,`province`=?,`city`=?,`area`=?,`address`=?,`phone`=?,`locationLat`=?,`locationLng`=?,`isRepeat`=?,`mapFlag`=?,`page`=?,`mainType`=?,`isCall`=?,`isAddressBook`=?,`isMsg`=?,`isPhoneNum`=?,`isToExcl`=?,`flag`=?,`exclUpdateDate`=?,`addressBookUpdateDate`=? WHERE `id`=?";
    }

    /**
     * Reads columns by name, not by position, so a cursor from a query that selects only some
     * columns still loads; the OrDefault getters supply the library default for columns that are
     * absent or NULL.
     */
    public final void loadFromCursor(FlowCursor flowCursor, MapPoiBean mapPoiBean) {
        // The id falls back to the library's numeric default when absent, which exists then treats
        // as an unsaved bean because it is not above 0.
        mapPoiBean.setId(flowCursor.getLongOrDefault("id"));
        mapPoiBean.setName(flowCursor.getStringOrDefault("name"));
        mapPoiBean.setTag(flowCursor.getStringOrDefault("tag"));
        mapPoiBean.setProvince(flowCursor.getStringOrDefault("province"));
        mapPoiBean.setCity(flowCursor.getStringOrDefault("city"));
        mapPoiBean.setArea(flowCursor.getStringOrDefault("area"));
        mapPoiBean.setAddress(flowCursor.getStringOrDefault("address"));
        mapPoiBean.setPhone(flowCursor.getStringOrDefault("phone"));
        mapPoiBean.setLocationLat(flowCursor.getDoubleOrDefault("locationLat"));
        mapPoiBean.setLocationLng(flowCursor.getDoubleOrDefault("locationLng"));
        // Boolean flags get an explicit lookup because a column that is missing from the cursor
        // (index -1) or holds NULL must become false rather than fail the read.
        int columnIndex = flowCursor.getColumnIndex("isRepeat");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            mapPoiBean.setRepeat(false);
        } else {
            // getBoolean turns the stored INTEGER back into a flag, so a stored 1 reads as true
            // and a stored 0 as false.
            mapPoiBean.setRepeat(flowCursor.getBoolean(columnIndex));
        }
        mapPoiBean.setMapFlag(flowCursor.getStringOrDefault("mapFlag"));
        mapPoiBean.setPage(flowCursor.getStringOrDefault("page"));
        mapPoiBean.setMainType(flowCursor.getStringOrDefault("mainType"));
        // Same missing-or-NULL-to-false rule as isRepeat; each flag uses its own index variable
        // because column positions differ.
        int columnIndex2 = flowCursor.getColumnIndex("isCall");
        if (columnIndex2 == -1 || flowCursor.isNull(columnIndex2)) {
            mapPoiBean.setCall(false);
        } else {
            mapPoiBean.setCall(flowCursor.getBoolean(columnIndex2));
        }
        int columnIndex3 = flowCursor.getColumnIndex("isAddressBook");
        if (columnIndex3 == -1 || flowCursor.isNull(columnIndex3)) {
            mapPoiBean.setAddressBook(false);
        } else {
            mapPoiBean.setAddressBook(flowCursor.getBoolean(columnIndex3));
        }
        int columnIndex4 = flowCursor.getColumnIndex("isMsg");
        if (columnIndex4 == -1 || flowCursor.isNull(columnIndex4)) {
            mapPoiBean.setMsg(false);
        } else {
            mapPoiBean.setMsg(flowCursor.getBoolean(columnIndex4));
        }
        int columnIndex5 = flowCursor.getColumnIndex("isPhoneNum");
        if (columnIndex5 == -1 || flowCursor.isNull(columnIndex5)) {
            mapPoiBean.setPhoneNum(false);
        } else {
            mapPoiBean.setPhoneNum(flowCursor.getBoolean(columnIndex5));
        }
        int columnIndex6 = flowCursor.getColumnIndex("isToExcl");
        if (columnIndex6 == -1 || flowCursor.isNull(columnIndex6)) {
            mapPoiBean.setToExcl(false);
        } else {
            mapPoiBean.setToExcl(flowCursor.getBoolean(columnIndex6));
        }
        // Read after all the flags, but order here does not matter because every lookup is by
        // column name.
        mapPoiBean.setFlag(flowCursor.getStringOrDefault("flag"));
        mapPoiBean.setExclUpdateDate(flowCursor.getStringOrDefault("exclUpdateDate"));
        mapPoiBean.setAddressBookUpdateDate(flowCursor.getStringOrDefault("addressBookUpdateDate"));
    }

    /**
     * Supplies the empty bean that loadFromCursor fills, so MapPoiBean needs a no-argument
     * constructor.
     */
    public final MapPoiBean newInstance() {
        return new MapPoiBean();
    }

    /**
     * Receives the key generated by an insert and narrows it to a long, so the bean's id matches
     * the new row and later saves update that row instead of inserting another.
     */
    public final void updateAutoIncrement(MapPoiBean mapPoiBean, Number number) {
        mapPoiBean.setId(number.longValue());
    }
}
