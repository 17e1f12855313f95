/*
 * Supplies a Locale chosen by a width, along with a tag object.
 */
package unnamed;

import java.util.Locale;

interface LocaleSource {

  Object getTag();

  Locale get(int width);
}
