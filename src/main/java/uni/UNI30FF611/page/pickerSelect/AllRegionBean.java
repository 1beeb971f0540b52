/*
 * Holds the three-level region, province and city tree that Gson parses from JSON, plus per-node
 * selection flags that the picker reads and writes in place. objectFromData builds the whole tree
 * in one call. Adapters then flip isSelect on the shared node objects, so every view holding the
 * same tree sees the change.
 */
package uni.UNI30FF611.page.pickerSelect;

import com.google.gson.Gson;

import java.util.List;

/**
 * The region tree of the asset area.txt: {"jsonArray":[{"name","child":[{"name","child":[{"name"}]}]}]},
 * region, province, city. isSelect and childStatus (0 none, 1 all, 2 some) are picker state.
 */
public class AllRegionBean {

    /**
     * Null when the JSON has no jsonArray key, since Gson leaves absent fields unset.
     */
    private List<RegionDTO> jsonArray;

    /**
     * A new Gson is made per call; malformed JSON raises Gson's JsonSyntaxException rather than
     * returning null.
     */
    public static AllRegionBean objectFromData(String str) {
        return new Gson().fromJson(str, AllRegionBean.class);
    }

    public List<RegionDTO> getJsonArray() {
        return jsonArray;
    }

    public static class RegionDTO {
        public String name;
        /**
         * Gson fills these public fields by reflection; when the JSON omits isSelect or
         * childStatus they stay false and 0.
         */
        public boolean isSelect;
        public int childStatus;
        /**
         * Cities carry no child list, so the tree always ends at three levels.
         */
        public List<ProvinceDTO> child;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getChildStatus() {
            return childStatus;
        }

        public List<ProvinceDTO> getChild() {
            return child;
        }

        public static class ProvinceDTO {
            public String name;
            public boolean isSelect;
            public int childStatus;
            public List<CityDTO> child;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getChildStatus() {
                return childStatus;
            }

            public List<CityDTO> getChild() {
                return child;
            }

            public static class CityDTO {
                public String name;
                public boolean isSelect;
                public int childStatus;

                public String getName() {
                    return name;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public int getChildStatus() {
                    return childStatus;
                }
            }
        }
    }
}
