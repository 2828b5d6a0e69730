package app.core.base.curve;

/**
 * Type of the default onEvent handlers of the base activity and fragments, which EventBus needs to
 * register them. The posted curve holders do not extend it, so they never reach those handlers.
 */
public class CurveEvent {
}
