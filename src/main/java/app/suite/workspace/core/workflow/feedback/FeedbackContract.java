package app.suite.workspace.core.workflow.feedback;

/**
 * Named only as the return type of AppComponent.feedbackContract(); no code reads a member of it.
 */
public class FeedbackContract {
}
