package app.suite.workspace.core.boards.board;

/**
 * Named only as the return type of AppComponent.boardPresenter(); no code reads a member of it.
 */
public class BoardPresenter {
}
