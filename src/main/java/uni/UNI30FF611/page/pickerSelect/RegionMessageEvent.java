package uni.UNI30FF611.page.pickerSelect;

/**
 * EventBus event: closes the region popup.
 */
public class RegionMessageEvent {
}
