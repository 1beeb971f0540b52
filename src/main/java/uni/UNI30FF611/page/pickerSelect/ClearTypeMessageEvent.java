package uni.UNI30FF611.page.pickerSelect;

/**
 * EventBus event: clears the type popup's saved list ("brainbg").
 */
public class ClearTypeMessageEvent {
}
