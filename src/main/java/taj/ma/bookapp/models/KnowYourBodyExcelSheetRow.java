/*
 * Holds one content entry as flat fields: a title, a header image, and twelve numbered heading and
 * subheading pairs, of which pairs 2 to 9 also carry a list of image strings. The single
 * constructor fills every field positionally, and each field also has a getter and setter, so the
 * object can be built in one call and edited afterwards. Nothing is checked or copied: values,
 * nulls and list references are stored as given.
 */
package taj.ma.bookapp.models;

import java.util.List;

public class KnowYourBodyExcelSheetRow {
    /**
     * Title for the whole entry, separate from the numbered headings below.
     */
    private String contentTitle;
    /**
     * Kept as a String; this class does not load or check the image it names.
     */
    private String headerImage;
    /**
     * Sections 1, 10, 11 and 12 have only a heading and subheading; no image list field exists for
     * them.
     */
    private String heading1;
    private String subHeading1;
    private String heading2;
    private String subHeading2;
    /**
     * Image lists pair with the subheading of the same number, so internalImageSH2 goes with
     * subHeading2; they run from section 2 through section 9 only.
     */
    private List<String> internalImageSH2;
    private String heading3;
    private String subHeading3;
    private List<String> internalImageSH3;
    private String heading4;
    private String subHeading4;
    private List<String> internalImageSH4;
    private String heading5;
    private String subHeading5;
    private List<String> internalImageSH5;
    private String heading6;
    private String subHeading6;
    private List<String> internalImageSH6;
    private String heading7;
    private String subHeading7;
    private List<String> internalImageSH7;
    private String heading8;
    private String subHeading8;
    private List<String> internalImageSH8;
    private String heading9;
    private String subHeading9;
    private List<String> internalImageSH9;
    /**
     * From section 10 on, the pattern drops the image list, which also shortens the constructor's
     * argument groups.
     */
    private String heading10;
    private String subHeading10;
    private String heading11;
    private String subHeading11;
    private String heading12;
    private String subHeading12;

    /**
     * Arguments are positional and grouped per section as heading, subheading, then image list for
     * sections 2 to 9, giving 34 in all; since most are String, swapping two String arguments
     * still compiles and puts text in the wrong field.
     */
    public KnowYourBodyExcelSheetRow(String contentTitle, String headerImage,
                                     String heading1, String subHeading1,
                                     String heading2, String subHeading2, List<String> internalImageSH2,
                                     String heading3, String subHeading3, List<String> internalImageSH3,
                                     String heading4, String subHeading4, List<String> internalImageSH4,
                                     String heading5, String subHeading5, List<String> internalImageSH5,
                                     String heading6, String subHeading6, List<String> internalImageSH6,
                                     String heading7, String subHeading7, List<String> internalImageSH7,
                                     String heading8, String subHeading8, List<String> internalImageSH8,
                                     String heading9, String subHeading9, List<String> internalImageSH9,
                                     String heading10, String subHeading10,
                                     String heading11, String subHeading11,
                                     String heading12, String subHeading12) {
        // Each argument is assigned directly, with no null check or trimming, so a missing value
        // stays null and its getter returns null.
        this.contentTitle = contentTitle;
        this.headerImage = headerImage;
        this.heading1 = heading1;
        this.subHeading1 = subHeading1;
        this.heading2 = heading2;
        this.subHeading2 = subHeading2;
        // The list is kept by reference, so adding to the caller's list later also changes what
        // getInternalImageSH2 returns; the same holds for sections 3 to 9.
        this.internalImageSH2 = internalImageSH2;
        this.heading3 = heading3;
        this.subHeading3 = subHeading3;
        this.internalImageSH3 = internalImageSH3;
        this.heading4 = heading4;
        this.subHeading4 = subHeading4;
        this.internalImageSH4 = internalImageSH4;
        this.heading5 = heading5;
        this.subHeading5 = subHeading5;
        this.internalImageSH5 = internalImageSH5;
        this.heading6 = heading6;
        this.subHeading6 = subHeading6;
        this.internalImageSH6 = internalImageSH6;
        this.heading7 = heading7;
        this.subHeading7 = subHeading7;
        this.internalImageSH7 = internalImageSH7;
        this.heading8 = heading8;
        this.subHeading8 = subHeading8;
        this.internalImageSH8 = internalImageSH8;
        this.heading9 = heading9;
        this.subHeading9 = subHeading9;
        this.internalImageSH9 = internalImageSH9;
        // Sections 10 to 12 take two arguments each, matching their fields.
        this.heading10 = heading10;
        this.subHeading10 = subHeading10;
        this.heading11 = heading11;
        this.subHeading11 = subHeading11;
        this.heading12 = heading12;
        this.subHeading12 = subHeading12;
    }

    /**
     * The accessors below only read or replace the stored field; none derive or format a value.
     */
    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * A setter call after construction overwrites the value given to the constructor; no earlier
     * value is kept.
     */
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * Heading and subheading accessors run in section order 1 to 12, with the image-list accessors
     * grouped after them at the end.
     */
    public String getHeading1() {
        return heading1;
    }

    public void setHeading1(String heading1) {
        this.heading1 = heading1;
    }

    public String getSubHeading1() {
        return subHeading1;
    }

    public void setSubHeading1(String subHeading1) {
        this.subHeading1 = subHeading1;
    }

    public String getHeading2() {
        return heading2;
    }

    public void setHeading2(String heading2) {
        this.heading2 = heading2;
    }

    public String getSubHeading2() {
        return subHeading2;
    }

    public void setSubHeading2(String subHeading2) {
        this.subHeading2 = subHeading2;
    }

    public String getHeading3() {
        return heading3;
    }

    public void setHeading3(String heading3) {
        this.heading3 = heading3;
    }

    public String getSubHeading3() {
        return subHeading3;
    }

    public void setSubHeading3(String subHeading3) {
        this.subHeading3 = subHeading3;
    }

    public String getHeading4() {
        return heading4;
    }

    public void setHeading4(String heading4) {
        this.heading4 = heading4;
    }

    public String getSubHeading4() {
        return subHeading4;
    }

    public void setSubHeading4(String subHeading4) {
        this.subHeading4 = subHeading4;
    }

    public String getHeading5() {
        return heading5;
    }

    public void setHeading5(String heading5) {
        this.heading5 = heading5;
    }

    public String getSubHeading5() {
        return subHeading5;
    }

    public void setSubHeading5(String subHeading5) {
        this.subHeading5 = subHeading5;
    }

    public String getHeading6() {
        return heading6;
    }

    public void setHeading6(String heading6) {
        this.heading6 = heading6;
    }

    public String getSubHeading6() {
        return subHeading6;
    }

    public void setSubHeading6(String subHeading6) {
        this.subHeading6 = subHeading6;
    }

    public String getHeading7() {
        return heading7;
    }

    public void setHeading7(String heading7) {
        this.heading7 = heading7;
    }

    public String getSubHeading7() {
        return subHeading7;
    }

    public void setSubHeading7(String subHeading7) {
        this.subHeading7 = subHeading7;
    }

    public String getHeading8() {
        return heading8;
    }

    public void setHeading8(String heading8) {
        this.heading8 = heading8;
    }

    public String getSubHeading8() {
        return subHeading8;
    }

    public void setSubHeading8(String subHeading8) {
        this.subHeading8 = subHeading8;
    }

    public String getHeading9() {
        return heading9;
    }

    public void setHeading9(String heading9) {
        this.heading9 = heading9;
    }

    public String getSubHeading9() {
        return subHeading9;
    }

    public void setSubHeading9(String subHeading9) {
        this.subHeading9 = subHeading9;
    }

    /**
     * Section 10 accessors start the run of sections with no image list.
     */
    public String getHeading10() {
        return heading10;
    }

    public void setHeading10(String heading10) {
        this.heading10 = heading10;
    }

    public String getSubHeading10() {
        return subHeading10;
    }

    public void setSubHeading10(String subHeading10) {
        this.subHeading10 = subHeading10;
    }

    public String getHeading11() {
        return heading11;
    }

    public void setHeading11(String heading11) {
        this.heading11 = heading11;
    }

    public String getSubHeading11() {
        return subHeading11;
    }

    public void setSubHeading11(String subHeading11) {
        this.subHeading11 = subHeading11;
    }

    /**
     * Section 12 is the last pair; there is no field past subHeading12.
     */
    public String getHeading12() {
        return heading12;
    }

    public void setHeading12(String heading12) {
        this.heading12 = heading12;
    }

    public String getSubHeading12() {
        return subHeading12;
    }

    public void setSubHeading12(String subHeading12) {
        this.subHeading12 = subHeading12;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<String> getInternalImageSH2() {
        return internalImageSH2;
    }

    /**
     * Replacing the list here does not touch heading2 or subHeading2; keeping them consistent is
     * up to the caller.
     */
    public void setInternalImageSH2(List<String> internalImageSH2) {
        this.internalImageSH2 = internalImageSH2;
    }

    public List<String> getInternalImageSH3() {
        return internalImageSH3;
    }

    public void setInternalImageSH3(List<String> internalImageSH3) {
        this.internalImageSH3 = internalImageSH3;
    }

    public List<String> getInternalImageSH4() {
        return internalImageSH4;
    }

    public void setInternalImageSH4(List<String> internalImageSH4) {
        this.internalImageSH4 = internalImageSH4;
    }

    public List<String> getInternalImageSH5() {
        return internalImageSH5;
    }

    public void setInternalImageSH5(List<String> internalImageSH5) {
        this.internalImageSH5 = internalImageSH5;
    }

    public List<String> getInternalImageSH6() {
        return internalImageSH6;
    }

    public void setInternalImageSH6(List<String> internalImageSH6) {
        this.internalImageSH6 = internalImageSH6;
    }

    public List<String> getInternalImageSH7() {
        return internalImageSH7;
    }

    public void setInternalImageSH7(List<String> internalImageSH7) {
        this.internalImageSH7 = internalImageSH7;
    }

    public List<String> getInternalImageSH8() {
        return internalImageSH8;
    }

    public void setInternalImageSH8(List<String> internalImageSH8) {
        this.internalImageSH8 = internalImageSH8;
    }

    /**
     * Section 9 has the last image list; sections 10 to 12 have no matching getter.
     */
    public List<String> getInternalImageSH9() {
        return internalImageSH9;
    }

    /**
     * Passing null clears the list reference, and getInternalImageSH9 then returns null.
     */
    public void setInternalImageSH9(List<String> internalImageSH9) {
        this.internalImageSH9 = internalImageSH9;
    }
}
