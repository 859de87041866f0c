/*
 * Checks the sales-by-parts list as its main opens it, and again as the user searches, browses the
 * detail, filters, runs SUMAR, marks rows and closes the form. The tests compare the header table
 * tabla_cab and the detail table cell by cell, and read the total and expense fields by name. All
 * expected values follow from the fixed rows that Ventana.datos loads. Sales 1 and 2 fall in the
 * current month, sale 3 appears only when the range reaches 2020, and sales 4 and 5 appear in no
 * listing checked here. The last test starts the program in a separate JVM and checks how it
 * exits.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import com.toedter.calendar.JDateChooser;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import org.junit.Test;

/**
 * The sales list: opening, searching, the detail, the filter, SUMAR, the checks and closing.
 */
public class ListadoTest extends Ventana {


    /**
     * Compares the eight total fields in order against as many values as are given: guaraní count,
     * sale, purchase and gross profit, then the same four in dollars. Passing fewer values checks
     * only the leading fields.
     */
    private void totales(String... esperados) throws Exception {
        String[] nombres = {"txtCantidadGuaranies", "txtVentaGuaranies", "txtCompraGuaranies", "txtGananciaBrutaGuaranies",
            "txtCantidadDolar", "txtVentaDolar", "txtCompraDolar", "txtGananciaBrutaDolar"};
        for (int i = 0; i < esperados.length; i++) {
            assertEquals(nombres[i], esperados[i], texto(form, nombres[i]));
        }
    }

    @Test
    public void abreElMesConLasVentasDelLocalYSusTotales() throws Exception {
        JDateChooser desde = campo(form, "txtDesdeFecha");
        JDateChooser hasta = campo(form, "txtHastaFecha");
        // The start date opens on day 01 of the current month, which is HOY with its first two
        // characters replaced.
        assertEquals("01" + HOY.substring(2), new Util.utGen().dataString(desde.getDate()));
        assertEquals(HOY, new Util.utGen().dataString(hasta.getDate()));
        // Sale 2 is listed above sale 1. Sale 3 is from 2020, sale 4 is deleted and sale 5 has
        // another ubicacion, so none of them shows.
        assertEquals(Arrays.asList("2", "1"), columna(tabla, 0));
        // Sale 2 shows its client's cedula with apodo 3, while sale 1 shows the cedula with the
        // client's name.
        assertEquals(Arrays.asList("3174238 - TALLER NORTE", "1234567 - Juan Perez"), columna(tabla, 2));
        // Columns 5 to 8 hold purchase, guaraní sale, dollar sale and profit. Sale 2, bought at
        // 200 and sold for 300 dollars, gives 100; sale 1 gives 1.500.000 - 1.000.000 = 500.000.
        assertEquals(Arrays.asList("200,00", "1.000.000,00"), columna(tabla, 5));
        assertEquals(Arrays.asList("0,00", "1.500.000,00"), columna(tabla, 6));
        assertEquals(Arrays.asList("300,00", "0,00"), columna(tabla, 7));
        assertEquals(Arrays.asList("100,00", "500.000,00"), columna(tabla, 8));
        // Sale 2 has no invoice, and String.valueOf renders its null cell as null.
        assertEquals(Arrays.asList("null", "001-001-0000123"), columna(tabla, 9));
        assertEquals(Arrays.asList("5 - CARLOSLOPEZ", "5 - CARLOSLOPEZ"), columna(tabla, 10));
        assertEquals(Arrays.asList("CREDITO", "CONTADO"), columna(tabla, 11));
        assertEquals(Arrays.asList("PENDIENTE PAGO", "PAGADO"), columna(tabla, 12));
        assertEquals(Arrays.asList("admin", "admin"), columna(tabla, 15));
        // Each currency counts one sale: sale 1 in guaraníes and sale 2 in dollars.
        totales("1", "1.500.000,00", "1.000.000,00", "500.000,00", "1", "300,00", "200,00", "100,00");
        // The type 1 expenses of today come from the local database and the HVn ones from the
        // remote one; the local type 129 row of 40.000 is not among them.
        assertEquals("100.000,00", texto(form, "txtGastoOperativo"));
        assertEquals("10,00", texto(form, "txtGastoOperativoUs"));
        assertEquals("50.000,00", texto(form, "txtGastoOperativoHVn"));
        assertEquals("5,00", texto(form, "txtGastoOperativoHVnUs"));
        // The total adds only the guaraní expenses, 100.000 + 50.000 = 150.000, and the net profit
        // is 500.000 - 150.000 = 350.000.
        assertEquals("150.000,00", texto(form, "txtTotalGasto"));
        assertEquals("350.000,00", texto(form, "txtGananciaNeta"));
    }

    @Test
    public void buscaPorFechasCombosCompletadorChasisYProducto() throws Exception {
        JComboBox<?> moneda = campo(form, "jComboBoxMoneda1");
        JComboBox<?> tipo = campo(form, "cmbTIPO");
        JComboBox<?> cliente = campo(form, "cbtipocliente");
        // Each combo index must leave exactly the listed sale. Setting the combo back to index 0
        // afterwards restores the full list for the next entry.
        Object[][] combos = {{moneda, 2, "2"}, {tipo, 1, "1"}, {tipo, 2, "2"}, {cliente, 1, "1"}, {cliente, 2, "2"}};
        for (Object[] c : combos) {
            JComboBox<?> combo = (JComboBox<?>) c[0];
            edt(() -> {
                combo.setSelectedIndex((Integer) c[1]);
                return null;
            });
            assertEquals(Arrays.asList(c[2]), columna(tabla, 0));
            edt(() -> {
                combo.setSelectedIndex(0);
                return null;
            });
        }
        // Each text search fires its action with postActionEvent. The chassis text chx finds sale
        // 3 even though that sale lies outside the default month range.
        String[][] campos = {{"txtcompletador", "mar", "2"}, {"txtchasis", "chx", "3"}, {"txtProd", "ace", "2"}};
        JCheckBox producto = campo(form, "checkProductos");
        for (String[] c : campos) {
            JTextField campo = campo(form, c[0]);
            edt(() -> {
                // The box is ticked only for txtProd, the one search that expects checkProductos.
                producto.setSelected(c[0].equals("txtProd"));
                campo.setText(c[1]);
                campo.postActionEvent();
                return null;
            });
            assertEquals(c[0], Arrays.asList(c[2]), columna(tabla, 0));
            edt(() -> {
                campo.setText("");
                return null;
            });
        }
        // Widening the start to 2020 brings sale 3 in, and its expense of 999 raises type 1
        // guaraníes to 100.000 + 999 = 100.999.
        edt(() -> {
            producto.setSelected(false);
            ((JDateChooser) campo(form, "txtDesdeFecha")).setDate(new Util.utGen().stringData("01/01/2020"));
            ((JButton) campo(form, "jButtonBuscar")).doClick();
            return null;
        });
        assertEquals(Arrays.asList("3", "2", "1"), columna(tabla, 0));
        assertEquals("100.999,00", texto(form, "txtGastoOperativo"));
    }

    @Test
    public void sinFechaDesdeListaTodasLasFechas() throws Exception {
        // A null start date gives the same three sales as the 2020 range.
        edt(() -> {
            ((JDateChooser) campo(form, "txtDesdeFecha")).setDate(null);
            ((JButton) campo(form, "jButtonBuscar")).doClick();
            return null;
        });
        assertEquals(Arrays.asList("3", "2", "1"), columna(tabla, 0));
    }

    @Test
    public void clicOFlechasMuestranLasLineasYLaObservacion() throws Exception {
        JTable detalle = campo(form, "tabla");
        edt(() -> {
            // The row is selected before the synthetic click, because a lone MOUSE_CLICKED event
            // does not change a JTable's selection.
            tabla.setRowSelectionInterval(1, 1);
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 1, false));
            return null;
        });
        assertEquals(Arrays.asList("FIL-01"), columna(detalle, 1));
        assertEquals(Arrays.asList("2,00"), columna(detalle, 3));
        assertEquals(Arrays.asList("750.000,00"), columna(detalle, 5));
        assertEquals(Arrays.asList("1.500.000,00"), columna(detalle, 6));
        // The line's profit matches its amount minus its purchase: 1.500.000 - 1.000.000 =
        // 500.000.
        assertEquals(Arrays.asList("500.000,00"), columna(detalle, 7));
        assertEquals(Arrays.asList("GUARANIES"), columna(detalle, 8));
        assertEquals("OBSERVACION: ENTREGA EN LOCAL", texto(form, "txtobservacion"));
        // The up arrow moves to sale 2, and the detail and the observation follow the keyboard
        // just as they follow the click.
        tecla(tabla, KeyEvent.VK_UP);
        assertEquals(Arrays.asList("ACE-02", "FIL-01"), columna(detalle, 1));
        // Only the second line of sale 2 has a chassis; the line without one shows an empty cell.
        assertEquals(Arrays.asList("", "CHS999"), columna(detalle, 0));
        assertEquals("OBSERVACION: USO TALLER", texto(form, "txtobservacion"));
    }

    @Test
    public void filtroOrdenaPorValorYLosTotalesSiguenLasFilasVisibles() throws Exception {
        edt(() -> {
            ((JDateChooser) campo(form, "txtDesdeFecha")).setDate(new Util.utGen().stringData("01/01/2020"));
            ((JButton) campo(form, "jButtonBuscar")).doClick();
            ((JButton) campo(form, "btnFiltro")).doClick();
            // Sorting column 6, the guaraní sale, in ascending order gives 0 for sale 2, 900 for
            // sale 3 and 1.500.000 for sale 1.
            tabla.getRowSorter().toggleSortOrder(6);
            return null;
        });
        assertEquals(Arrays.asList("2", "3", "1"), columna(tabla, 0));
        edt(() -> {
            JTableHeader cabecera = tabla.getTableHeader();
            Rectangle r = cabecera.getHeaderRect(11);
            // A right-button press on the header of column 11, the sale condition, is dispatched
            // after btnFiltro was clicked, and the popup with that column's values is then
            // searched for.
            cabecera.dispatchEvent(new MouseEvent(cabecera, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        JList<?> valores = null;
        // The value list may sit in any window, so the loop keeps the last showing JList it finds.
        for (Window w : Window.getWindows()) {
            JList<?> lista = buscar(w, JList.class, null);
            valores = lista != null && lista.isShowing() ? lista : valores;
        }
        JList<?> lista = valores;
        edt(() -> {
            // Entry 2 gets a full press, release and click sequence, and then the first button in
            // the popup's Box is clicked.
            Rectangle credito = lista.getCellBounds(2, 2);
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                lista.dispatchEvent(new MouseEvent(lista, id, 0, 0, credito.x + 5, credito.y + 5, 1, false, MouseEvent.BUTTON1));
            }
            Box acciones = buscar(SwingUtilities.getAncestorOfClass(JPopupMenu.class, lista), Box.class, null);
            buscar(acciones, JButton.class, null).doClick();
            return null;
        });
        // Sale 2 drops out and the totals follow the visible rows. Guaraní sale is 1.500.000 + 900
        // = 1.500.900, purchase is 1.000.000 + 500 = 1.000.500, profit is 500.000 + 400 = 500.400,
        // and every dollar field is zero.
        assertEquals(Arrays.asList("3", "1"), columna(tabla, 0));
        totales("2", "1.500.900,00", "1.000.500,00", "500.400,00", "0", "0,00", "0,00", "0,00");
    }

    @Test
    public void sumarConvierteLosDolaresYRechazaCotizacionCero() throws Exception {
        JButton sumar = campo(form, "jButton2");
        pulsar(sumar);
        // With the rate field as the form opens it, SUMAR warns and leaves the profit at 500.000.
        assertEquals("COTIZACION NO PUEDE SER 0", aceptarAviso());
        assertEquals("500.000,00", texto(form, "txtGananciaBrutaGuaranies"));
        edt(() -> {
            ((JTextField) campo(form, "txtCotizacion")).setText("7.000,00");
            return null;
        });
        pulsar(sumar);
        edt(() -> null);
        // At a rate of 7.000, profit is 500.000 + 100 × 7.000 = 1.200.000. Type 1 expenses are
        // 100.000 + 10 × 7.000 = 170.000, HVn is 50.000 + 5 × 7.000 = 85.000, the total is 255.000
        // and the net is 1.200.000 - 255.000 = 945.000.
        assertEquals("1.200.000,00", texto(form, "txtGananciaBrutaGuaranies"));
        assertEquals("170.000,00", texto(form, "txtGastoOperativo"));
        assertEquals("85.000,00", texto(form, "txtGastoOperativoHVn"));
        assertEquals("255.000,00", texto(form, "txtTotalGasto"));
        assertEquals("945.000,00", texto(form, "txtGananciaNeta"));
    }

    @Test
    public void f2MarcaF1DesmarcaYSalirOF11Cierran() throws Exception {
        tecla(tabla, KeyEvent.VK_F2);
        // Column 13 holds each row's mark.
        assertEquals(Arrays.asList("true", "true"), columna(tabla, 13));
        tecla(tabla, KeyEvent.VK_F1);
        assertEquals(Arrays.asList("false", "false"), columna(tabla, 13));
        tecla(tabla, KeyEvent.VK_F2);
        edt(() -> {
            ((JButton) campo(form, "btnSalir")).doClick();
            return null;
        });
        assertFalse(form.isDisplayable());
        // The rows marked by the last F2 read false after Salir, so closing the form clears the
        // marks.
        assertEquals(Arrays.asList("false", "false"), columna(tabla, 13));
        // The reopened form replaces the closed one, so the cleanup after the test disposes of it;
        // F11 on its detail table closes it as well.
        form = abrir();
        tecla(campo(form, "tabla"), KeyEvent.VK_F11);
        assertFalse(form.isDisplayable());
    }

    @Test
    public void cerrarLaVentanaDelMainTerminaElPrograma() throws Exception {
        // The program runs in a child JVM with the same classpath and java.desktop patched from
        // target/patch, so that the program ending does not end the test run. The child must exit
        // within 60 seconds with status 0.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--patch-module", "java.desktop=target/patch", "-cp", System.getProperty("java.class.path"), CierreMain.class.getName())
                .inheritIO().start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }
}
