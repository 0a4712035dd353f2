package taj.ma.bookapp.models;

/**
 * One local area and its state, as AppManager.getLocalAreasFromAssets reads them.
 */
public class LocalAreaExcelSheetRow {
    String area;
    String state;

    public LocalAreaExcelSheetRow(String area, String state) {
        this.area = area;
        this.state = state;
    }
}
