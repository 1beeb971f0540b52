package uni.UNI30FF611.page.pickerSelect;

/**
 * SPUtils keys of the region popup's stored positions.
 */
public class CommonData {
    public static final String SELECT_REGION_POSION = "select_region_posion";
    public static final String PROVINCE_IMG_SELECT_POSITON = "province_img_select_positon";
    public static final String PROVINCE_POSITON_NOT_IMG = "province_positon_not_img";
}
