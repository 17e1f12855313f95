/*
 * Presenter with no members of its own, built on BasePresenter typed with Object.
 */
package unnamed;

public class PdfPresenter extends BasePresenter<Object> {
}
