package app.di;

/**
 * Component built for each activity from its module and the connect component.
 */
public interface ActivityComponent {
}
