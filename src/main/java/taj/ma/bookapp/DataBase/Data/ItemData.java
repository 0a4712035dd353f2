/*
 * Plain data holder for one item record whose fourteen values are all kept as strings. It has a
 * no-argument constructor for piecewise filling, a full positional constructor, and a getter and
 * setter per field, with no checks or conversion between them.
 */
package taj.ma.bookapp.DataBase.Data;

public class ItemData {
    private String title;
    private String code;
    private String id;
    private String price;
    private String imageUrl;
    private String schemes;
    private String multiBuy;
    private String directionStore;
    private String sbu;
    /**
     * No parsing happens here, so numeric-looking values such as price, discount and total stay as
     * the exact text that was set.
     */
    private String discount;
    private String pkgId;
    private String total;
    private String moreImages;
    /**
     * The selection state is text too, so readers compare its string value rather than a boolean.
     */
    private String isSelected;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public ItemData(){}

    /**
     * Arguments are positional and all of type String, so two swapped values still compile and are
     * stored in the wrong fields without any error.
     */
    public ItemData(String title, String code, String id, String price, String imageUrl, String schemes, String multiBuy, String directionStore, String sbu, String discount, String pkgId, String total, String moreImages, String isSelected) {
        this.title = title;
        this.code = code;
        this.id = id;
        this.price = price;
        this.imageUrl = imageUrl;
        this.schemes = schemes;
        this.multiBuy = multiBuy;
        this.directionStore = directionStore;
        this.sbu = sbu;
        this.discount = discount;
        this.pkgId = pkgId;
        this.total = total;
        this.moreImages = moreImages;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSchemes() {
        return schemes;
    }

    public void setSchemes(String schemes) {
        this.schemes = schemes;
    }

    public String getMultiBuy() {
        return multiBuy;
    }

    public void setMultiBuy(String multiBuy) {
        this.multiBuy = multiBuy;
    }

    public String getDirectionStore() {
        return directionStore;
    }

    public void setDirectionStore(String directionStore) {
        this.directionStore = directionStore;
    }

    public String getSbu() {
        return sbu;
    }

    public void setSbu(String sbu) {
        this.sbu = sbu;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMoreImages() {
        return moreImages;
    }

    public void setMoreImages(String moreImages) {
        this.moreImages = moreImages;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

}
