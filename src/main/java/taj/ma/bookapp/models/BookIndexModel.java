/*
 * Wraps a list of ModelPaperRowModel rows that starts empty; the setter stores the caller's list
 * itself, so later edits to that list show here.
 */
package taj.ma.bookapp.models;

import java.util.ArrayList;
import java.util.List;

public class BookIndexModel {
    List<ModelPaperRowModel> modelPaperRowModelList = new ArrayList<>();

    public List<ModelPaperRowModel> getModelPaperRowModelList() {
        return modelPaperRowModelList;
    }

    public void setModelPaperRowModelList(List<ModelPaperRowModel> modelPaperRowModelList) {
        this.modelPaperRowModelList = modelPaperRowModelList;
    }
}
