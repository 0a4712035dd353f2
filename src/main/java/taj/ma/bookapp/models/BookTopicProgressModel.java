package taj.ma.bookapp.models;

/**
 * Reading progress of one topic of a book. BookProgressModel only holds a list of these; nothing
 * reads their members yet.
 */
public class BookTopicProgressModel {
}
