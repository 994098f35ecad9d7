/*
 * Converts between one line of comma separated text and an array of field strings, supporting
 * quoted fields and doubled quotes inside them. parseLine and toString work independently. Both
 * log problems through PC2Log instead of throwing and return what they had built.
 */
package pc2;

import java.util.Vector;

public class CSV {

    public String[] parseLine(String line) {
        String[] array = new String[1];
        array[0] = "";
        try {
            int field = 1;
            String currentField = "";
            Vector v = new Vector();
            Object o = null;
            boolean inQuote = false;

            int length = line.length();

            // Walks the line with an inQuote flag, and a comma outside quotes closes the current
            // field. Example: a,"b,c","d""e" yields a, b,c and d"e.
            for (int i = 0; i < line.length(); i++) {
                char current = line.charAt(i);
                // Outside quotes, any quote starts quoting, even mid-field, and is not kept.
                // Inside quotes, a quote followed by a comma ends quoting, and a doubled quote
                // adds one literal quote and skips the second. Any other following character is
                // logged with quoting still on, and a quote as the last character does nothing.
                if (current == '"') {
                    if (inQuote) {
                        if (i + 1 < length) {
                            char next = line.charAt(i + 1);
                            if (next == ',') {
                                inQuote = false;
                            } else if (next == '"') {
                                currentField = currentField.concat("\"");
                                i++;
                            } else {
                                PC2Log.message("CSV.parseLine(): found quote, but next == '" + next + "'");
                            }
                        }
                    } else {
                        inQuote = true;
                    }
                } else if (current == ',') {
                    if (inQuote) {
                        currentField = currentField.concat(",");
                    } else {
                        v.addElement(currentField);
                        field++;
                        currentField = "";
                    }
                } else {
                    currentField = currentField.concat(new Character(current).toString());
                }
            }

            // The last field has no comma after it, so it is added here; an empty line gives one
            // empty field.
            v.addElement(currentField);

            array = new String[field];
            if (field != v.size()) {
                PC2Log.message("CSV.parseLine(): field != v.size: " + field + " " + v.size());
            }
            for (int i = 0; i < v.size(); i++) {
                o = v.elementAt(i);
                if (o != null) {
                    array[i] = (String) o;
                } else {
                    array[i] = "";
                }
            }
            return array;
        } catch (Exception e) {
            // A null line fails at line.length(), so the starting one-element array holding an
            // empty string is returned.
            PC2Log.message("CSV.parseLine()",e);
            // bury this exception for right now.
        }
        return array;
    }

    public String toString(String[] array) {
        String s = "";

        try {
            for (int i = 0; i < array.length; i++) {

                String newField = "";
                int start = 0;
                boolean needsQuote = false;
                String field = array[i];

                // Each quote is doubled, so d"e becomes d""e, and a field with a comma or quote is
                // wrapped in quotes. The fields a, b,c and d"e come out as a,"b,c","d""e".
                if (field.indexOf("\"") > -1) {
                    needsQuote = true;
                    while (field.indexOf("\"", start) > -1) {
                        newField = newField.concat(field.substring(start, field.indexOf("\"", start) + 1) + "\"");
                        start = field.indexOf("\"", start) + 1;
                    }
                    field = newField + field.substring(start);
                }
                if (field.indexOf(",") > -1 || needsQuote) {
                    s = s.concat("\"" + field + "\",");
                } else {
                    s = s.concat(field + ",");
                }
            }
            // Removes the trailing comma. With an empty array this substring throws, and the catch
            // returns the empty string.
            s = s.substring(0, s.length() - 1);
            return s;
        } catch (Exception e) {
            PC2Log.message("CSV.toString()", e);
            // bury exceptions for right now.
        }
        return s;
    }
}
