/*
 * Stores one collected place as a DBFlow row: name, tag, region, address, phone, coordinates,
 * mapFlag, page and mainType, plus the boolean flags isRepeat, isCall, isAddressBook, isMsg,
 * isPhoneNum and isToExcl and two update-date texts. Every field except select is a column.
 * Extending BaseModel gives each row its own save and delete calls, and Serializable lets a place
 * travel between screens in a Bundle.
 */
package com.app.domain.zkt.bean.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A collected place. mapFlag: "1" Baidu, "2" AMap, "3" Tencent; mainType: "1" category
 * collection, "2" nearby search. select is the list's local choice and no column.
 */
@Table(database = AppDatabase.class)
public class MapPoiBean extends BaseModel implements Serializable {
    /**
     * The database assigns the next id on insert, so leave it at 0 for a new place.
     */
    @PrimaryKey(autoincrement = true)
    private long id;
    @Column
    private String name;
    @Column
    private String tag;
    @Column
    private String province;
    @Column
    private String city;
    @Column
    private String area;
    @Column
    private String address;
    /**
     * phone is free text with no check here; PhoneUtils.isPhone accepts one number or several, if
     * a caller wants to check it.
     */
    @Column
    private String phone;
    /**
     * The coordinates are doubles, so an unset place sits at 0,0 rather than null. AMap's
     * "lng,lat" text must be split and stored here in the swapped order, latitude in this field.
     */
    @Column
    private double locationLat;
    @Column
    private double locationLng;
    @Column
    private boolean isRepeat;
    /**
     * Stored as text, so compare it with "1", "2" or "3" using equals; MapPoiEvent names the same
     * three sources with the ints 1 to 3.
     */
    @Column
    private String mapFlag;
    /**
     * page and mainType are Strings like mapFlag, so a missing value is null, not 0, and ordering
     * or arithmetic on them needs parsing first.
     */
    @Column
    private String page;
    @Column
    private String mainType;
    /**
     * The boolean columns default to false, so a fresh place has every flag off until its setter
     * runs.
     */
    @Column
    private boolean isCall;
    @Column
    private boolean isAddressBook;
    @Column
    private boolean isMsg;
    @Column
    private boolean isPhoneNum;
    @Column
    private boolean isToExcl;
    @Column
    private String flag;
    /**
     * Both date fields are stored as text with no format check, so a database ORDER BY on them
     * sorts by characters, not by time.
     */
    @Column
    private String exclUpdateDate;
    @Column
    private String addressBookUpdateDate;
    /**
     * Because select is ignored by the database, toggling it never needs a save, and a row loaded
     * again reads false. It is not transient, though, so Java serialization through a Bundle does
     * carry it.
     */
    @ColumnIgnore
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public double getLocationLng() {
        return locationLng;
    }

    public void setLocationLng(double locationLng) {
        this.locationLng = locationLng;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public String getMapFlag() {
        return mapFlag;
    }

    public void setMapFlag(String mapFlag) {
        this.mapFlag = mapFlag;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean isCall) {
        this.isCall = isCall;
    }

    public boolean isAddressBook() {
        return isAddressBook;
    }

    public void setAddressBook(boolean isAddressBook) {
        this.isAddressBook = isAddressBook;
    }

    public boolean isMsg() {
        return isMsg;
    }

    public void setMsg(boolean isMsg) {
        this.isMsg = isMsg;
    }

    public boolean isPhoneNum() {
        return isPhoneNum;
    }

    public void setPhoneNum(boolean isPhoneNum) {
        this.isPhoneNum = isPhoneNum;
    }

    public boolean isToExcl() {
        return isToExcl;
    }

    public void setToExcl(boolean isToExcl) {
        this.isToExcl = isToExcl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getExclUpdateDate() {
        return exclUpdateDate;
    }

    public void setExclUpdateDate(String exclUpdateDate) {
        this.exclUpdateDate = exclUpdateDate;
    }

    public String getAddressBookUpdateDate() {
        return addressBookUpdateDate;
    }

    public void setAddressBookUpdateDate(String addressBookUpdateDate) {
        this.addressBookUpdateDate = addressBookUpdateDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
