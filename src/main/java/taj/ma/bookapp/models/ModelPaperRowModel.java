package taj.ma.bookapp.models;

/**
 * One row of an index or model paper sheet, as AppManager maps its cells. Any field may be null.
 */
public class ModelPaperRowModel {
    String chapter;
    String units;
    String reference;

    public ModelPaperRowModel(String chapter, String units, String reference) {
        this.chapter = chapter;
        this.units = units;
        this.reference = reference;
    }

    public String getChapter() {
        return chapter;
    }

    public String getUnits() {
        return units;
    }

    public String getReference() {
        return reference;
    }
}
