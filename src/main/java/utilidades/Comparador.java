package utilidades;

import Util.utGen;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * Orders the cells of a list: amounts such as "1.500,00" by value, dates dd/MM/yyyy by date, and
 * any other text as text.
 */
public class Comparador implements Comparator<Object> {

    private static final String NUMERO = "-?\\d+(\\.\\d{3})*(,\\d+)?";
    private static final String FECHA = "\\d{2}/\\d{2}/\\d{4}";
    private final utGen ut = new utGen();

    @Override
    public int compare(Object o1, Object o2) {
        String a = o1 == null ? "" : o1.toString().trim();
        String b = o2 == null ? "" : o2.toString().trim();
        try {
            if (a.matches(NUMERO) && b.matches(NUMERO)) {
                return Double.compare(ut.cambNumero(a), ut.cambNumero(b));
            }
            if (a.matches(FECHA) && b.matches(FECHA)) {
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                return formato.parse(a).compareTo(formato.parse(b));
            }
        } catch (Exception e) {
        }
        return a.compareTo(b);
    }
}
