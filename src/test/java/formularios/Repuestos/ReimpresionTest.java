/*
 * Reprints the sale note and the invoice from the list and checks the text that reaches IMPRESORA,
 * a file that Ventana deletes before each test. reimprimir selects a sale, picks a copies index,
 * clicks the button, checks the question and answers it. impreso then reads what was written, or
 * an empty string when nothing was. Counting a repeated header with veces shows how many copies
 * were printed.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import Util.DialogoAviso;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import org.junit.Test;

/**
 * Reprinting the sale note and the invoice on the stand-in ticket printer.
 */
public class ReimpresionTest extends Ventana {


    /**
     * Selects the row, sets the copies, clicks the button and answers its question.
     */
    private void reimprimir(String boton, int fila, int copias, String pregunta, String respuesta) throws Exception {
        edt(() -> {
            // Index 0 of cmbCopias prints one copy and index 1 prints two, as the header counts
            // below show.
            tabla.setRowSelectionInterval(fila, fila);
            ((JComboBox<?>) campo(form, "cmbCopias")).setSelectedIndex(copias);
            return null;
        });
        // The question comes in a modal DialogoAviso, so the click is posted and the dialog is
        // awaited.
        pulsar(campo(form, boton));
        DialogoAviso aviso = esperar(DialogoAviso.class);
        assertEquals(pregunta, buscar(aviso.getContentPane(), JLabel.class, null).getText());
        edt(() -> {
            buscar(aviso.getContentPane(), JButton.class, respuesta).doClick();
            return null;
        });
        // Lets printing finish on the event thread before the file is read.
        edt(() -> null);
    }

    private static int veces(String texto, String parte) {
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of matches. For example, "A x A" split on "A" gives three pieces, so the
        // count is two.
        return texto.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
    }

    @Test
    public void reimprimeLaNotaUnaODosVecesYNoSiSeNiega() throws Exception {
        String nota = "Desea reimprimir nota de venta!!!";
        reimprimir("jButton1", 1, 0, nota, "NO");
        // Answering NO writes nothing, so the file never appears.
        assertEquals("", impreso());
        reimprimir("jButton1", 1, 0, nota, "SI");
        String t = impreso();
        for (String linea : new String[]{"NRO VENTA:1", "COMPROBANTE INTERNO", "REPUESTOS", "NOMBRE : Juan Perez", "RUC : 1234567 - 9\n",
            "CONDICION : CONTADO", "FIL-01 - FILTRO DE ACEITE", "2,00   x   750.000,00       1.500.000,00", "TOTAL: 1.500.000,00 GUARANIES",
            "VENDEDOR: 5-CARLOS LOPEZ", "OBS: ENTREGA EN LOCAL", "GRACIAS POR SU PREFERENCIA"}) {
            assertTrue(linea, t.contains(linea));
        }
        // Sale 1 has an empty chassis, so its note leaves out the CHASIS line.
        assertFalse(t.contains("CHASIS"));
        // The file is removed so that the next read holds only the second print.
        IMPRESORA.delete();
        reimprimir("jButton1", 0, 1, nota, "SI");
        t = impreso();
        assertEquals(2, veces(t, "COMPROBANTE INTERNO"));
        for (String linea : new String[]{"NOMBRE : TALLER NORTE", "RUC : 3174238\n", "CONDICION : CREDITO", "CHASIS : CHS123", "DETALLE: TOYOTA HILUX",
            "TOTAL: 300,00 DOLARES"}) {
            assertTrue(linea, t.contains(linea));
        }
    }

    @Test
    public void reimprimeLaFacturaSoloSiLaVentaTieneFactura() throws Exception {
        String factura = "Desea reimprimir factura!!!";
        reimprimir("jButton6", 0, 0, factura, "SI");
        // Sale 2 has no invoice, so after the question the form warns and prints nothing.
        assertEquals("VENTA NO POSEE FACTURA", aceptarAviso());
        assertEquals("", impreso());
        reimprimir("jButton6", 1, 1, factura, "SI");
        String t = impreso();
        assertEquals(2, veces(t, "FACTURA NRO: 001-001-0000123\n"));
        for (String linea : new String[]{"FECHA : " + HOY, "CLIENTE : Juan Perez", "RUC : 1234567 - 9\n", "CONDICION : CONTADO",
            "FIL-01 - FILTRO DE ACEITE", "2,00   x   750.000,00       1.500.000,00", "TOTAL: 1.500.000,00 GUARANIES"}) {
            assertTrue(linea, t.contains(linea));
        }
    }
}
