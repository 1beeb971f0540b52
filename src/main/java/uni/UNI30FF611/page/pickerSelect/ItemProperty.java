package uni.UNI30FF611.page.pickerSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice-type option of the type popup: title and select flag.
 */
public class ItemProperty {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The five options in popup order: 全部 (id 0, selected), then ids 1 to 4.
     */
    public List<ItemProperty> initType() {
        List<ItemProperty> list = new ArrayList<>();
        String[] titles = {"全部", "招标公告", "中标公告", "变更", "预告"};
        for (int i = 0; i < titles.length; i++) {
            ItemProperty itemProperty = new ItemProperty();
            itemProperty.title = titles[i];
            itemProperty.select = i == 0;
            list.add(itemProperty);
        }
        return list;
    }
}
