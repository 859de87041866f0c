/*
 * Drives the sales-by-parts listing form through three of its outputs: the PDF export of the
 * visible list, the expenses-by-type dialog and the F5 dialog that changes a sale's type. Each
 * test starts from the rows and the open form that Ventana sets up before it. Any action that
 * opens a modal window is posted with pulsar or teclaSinEsperar, which leaves the test thread free
 * to find that window with esperar and answer it. After the answer, an empty edt call lets the
 * event thread finish the handler before files, tables or the database are read.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import View.FormCongastoXTipoGasto;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

/**
 * The PDF of the list, the expenses by type and the change of a sale's type.
 */
public class InformesTest extends Ventana {


    /**
     * Clicks IMP. LISTA and answers the save dialog with the file, or cancels it when null.
     */
    private void exportar(File pdf) throws Exception {
        // The click is posted rather than run inside edt because the save dialog is modal, and an
        // edt call would not return until the dialog closed.
        pulsar(campo(form, "btnImprimir1"));
        // The chooser sits inside the content pane of the first showing JDialog.
        JFileChooser selector = buscar(esperar(JDialog.class).getContentPane(), JFileChooser.class, null);
        edt(() -> {
            if (pdf == null) {
                selector.cancelSelection();
            } else {
                selector.setSelectedFile(pdf);
                selector.approveSelection();
            }
            return null;
        });
        // Gives the event thread one more turn so the click handler can finish its work after the
        // dialog closes, and the file is complete when the caller reads it.
        edt(() -> null);
    }

    @Test
    public void imprimeLaListaVisibleEnPdf() throws Exception {
        File pdf = new File("target/listado.pdf").getAbsoluteFile();
        // Deleting the file first gives meaning to the exists check after the cancelled export.
        pdf.delete();
        exportar(null);
        assertFalse(pdf.exists());
        exportar(pdf);
        PdfReader lector = new PdfReader(pdf.getPath());
        String texto = new PdfTextExtractor(lector).getTextFromPage(1);
        lector.close();
        // These parts come from both visible sales: the title, the column headers, sale 1's total
        // and invoice prefix, and sale 2's apodo.
        for (String parte : new String[]{"INFORME - VENTAS POR REPUESTOS", "VENTA GS", "USUARIO", "1.500.000,00", "TALLER NORTE", "001-001-"}) {
            assertTrue(parte, texto.contains(parte));
        }
        // Hidden columns and sale 1's observation must not reach the PDF.
        for (String oculta : new String[]{"EMPLEADO", "OBSERVACION", "ENTREGA EN LOCAL"}) {
            assertFalse(oculta, texto.contains(oculta));
        }
        pdf.delete();
        // A chassis that matches no sale empties the list, so the click runs straight inside edt
        // with no save dialog expected; the loop below checks that no chooser is showing.
        edt(() -> {
            JTextField chasis = campo(form, "txtchasis");
            chasis.setText("NO EXISTE");
            chasis.postActionEvent();
            ((JButton) campo(form, "btnImprimir1")).doClick();
            return null;
        });
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing() && w instanceof JDialog && buscar(((JDialog) w).getContentPane(), JFileChooser.class, null) != null);
        }
    }

    /**
     * Opens the expenses by type with the form's dates and returns its rows.
     */
    private String gastos() throws Exception {
        pulsar(campo(form, "btnBuscarGasto"));
        FormCongastoXTipoGasto dlg = esperar(FormCongastoXTipoGasto.class);
        JTable t = buscar(dlg.getContentPane(), JTable.class, null);
        // Each column is rendered as a list and the four are joined, so a single string comparison
        // covers the whole table; the dialog is closed before returning so the next call's esperar
        // does not find it again.
        String filas = columna(t, 0) + " " + columna(t, 1) + " " + columna(t, 2) + " " + columna(t, 3);
        cerrar(dlg);
        return filas;
    }

    @Test
    public void gastosPorTipoYMonedaEnElRangoOSinLimite() throws Exception {
        // With the form's default range, from the first of the month to today, the 2020 expense of
        // 999 and the deleted one of 777 are both left out.
        assertEquals("[1, 1, 129] [GASTO OPERATIVO, GASTO OPERATIVO, GASTO HVN] [GUARANIES, DOLARES, GUARANIES] [100.000,00, 10,00, 40.000,00]", gastos());
        edt(() -> {
            ((JDateChooser) campo(form, "txtHastaFecha")).setDate(null);
            return null;
        });
        // Clearing the end date lifts the date limit, so guaraní type 1 becomes 100.000 + 999 =
        // 100.999, while the deleted 777 still stays out.
        assertEquals("[1, 1, 129] [GASTO OPERATIVO, GASTO OPERATIVO, GASTO HVN] [GUARANIES, DOLARES, GUARANIES] [100.999,00, 10,00, 40.000,00]", gastos());
    }

    /**
     * F5 on sale 2; returns the dialog once it shows.
     */
    private FormCambiarTipo cambiarTipo() throws Exception {
        edt(() -> {
            // Row 0 holds sale 2, the first row of the list as it opens.
            tabla.setRowSelectionInterval(0, 0);
            return null;
        });
        // F5 opens a modal dialog, so the key is posted without waiting.
        teclaSinEsperar(tabla, KeyEvent.VK_F5);
        return esperar(FormCambiarTipo.class);
    }

    @Test
    public void f5CambiaElTipoYRecargaSoloSiSeGuarda() throws Exception {
        FormCambiarTipo dlg = cambiarTipo();
        assertEquals("2", dlg.txtid_detalle.getText());
        assertEquals("EMPRESA", dlg.jcreclamo.getSelectedItem());
        edt(() -> {
            dlg.jcreclamo.setSelectedItem("USADO TERCEROS");
            buscar(dlg.getContentPane(), JButton.class, "GUARDAR").doClick();
            return null;
        });
        edt(() -> null);
        // Saving sets actualizar to 1, stores the chosen type as 2 in the database and reloads the
        // list, whose column 17 now shows the new type for sale 2.
        assertEquals(1, FormCambiarTipo.actualizar);
        assertEquals("2", valor(false, "SELECT ver_reclamo FROM ventarepuesto_cab WHERE ver_codigo = 2"));
        assertEquals(Arrays.asList("USADO TERCEROS", "EMPRESA"), columna(tabla, 17));
        FormCambiarTipo otro = cambiarTipo();
        assertEquals("USADO TERCEROS", otro.jcreclamo.getSelectedItem());
        // The database changes behind the open dialog, so if closing without saving reloaded the
        // list, column 17 would no longer match the values read before.
        ejecutar(false, "UPDATE ventarepuesto_cab SET ver_reclamo = 3");
        cerrar(otro);
        edt(() -> null);
        assertEquals(0, FormCambiarTipo.actualizar);
        assertEquals(Arrays.asList("USADO TERCEROS", "EMPRESA"), columna(tabla, 17));
    }
}
