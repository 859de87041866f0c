/*
 * Checks F1 on a sale line. A line that already has an expense only gets a notice. Otherwise the
 * chassis typed is saved upper-cased on the line. For the first sale it also creates a vehicle
 * expense and adds its amount to the vehicle's purchase total, and cancelling that sale later
 * marks the expense deleted.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

/**
 * F1 on a sale line links it to a vehicle chassis.
 */
public class ChasisTest extends Ventana {

    /**
     * The form's table of lines for the selected sale.
     */
    private JTable detalle;

    @Before
    public void tomarDetalle() throws Exception {
        detalle = campo(form, "tabla");
        // Line ids apart from sale codes, so the expense shows which of them it keeps.
        ejecutar(false, "UPDATE ventarepuesto_det SET vrd_codigo = vrd_codigo + 10");
    }

    /**
     * Shows the lines of the sale in row fila, selects line linea and presses F1.
     */
    private void f1(int fila, int linea) throws Exception {
        edt(() -> {
            tabla.setRowSelectionInterval(fila, fila);
            // A single click on the sale row is what loads its lines into detalle.
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            detalle.setRowSelectionInterval(linea, linea);
            return null;
        });
        // F1 opens a modal question, so the key is sent without waiting for the event queue to
        // drain.
        teclaSinEsperar(detalle, KeyEvent.VK_F1);
    }

    /**
     * Answers the chassis question with the text, or cancels it when null.
     */
    private void chasis(String texto) throws Exception {
        JOptionPane pane = aviso();
        edt(() -> {
            if (texto != null) {
                ((JTextField) pane.getMessage()).setText(texto);
            }
            // Setting the value closes the option pane as OK or Cancel would.
            pane.setValue(texto == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
            return null;
        });
        // Lets the events queued after the pane closes run before the checks.
        edt(() -> null);
    }

    private String gastos() throws Exception {
        // Only expenses with gv_codigo above 2 are read, so rows already in the data are skipped
        // and null means none was created.
        return valor(true, "SELECT string_agg(gv_vehiculo || '|' || gv_detalle || '|' || round(gv_monto::numeric, 2) || '|' || gv_moneda || '|' || gv_codigotipogasto"
                + " || '|' || gv_repuestos || '|' || gv_tipo || '|' || to_char(gv_fecha, 'DD/MM/YYYY'), ',') FROM gastos_vehiculo WHERE gv_codigo > 2");
    }

    @Test
    public void f1GuardaElChasisYParaLaEmpresaRegistraElGastoDelVehiculo() throws Exception {
        f1(0, 1);
        assertEquals("DETALLE YA CUENTA CON UN GASTO", aceptarAviso());
        f1(0, 0);
        // Cancelling saves nothing: no expense is created and the chassis stays "".
        chasis(null);
        assertNull(gastos());
        assertEquals("", valor(false, "SELECT vrd_chasis FROM ventarepuesto_det WHERE vrd_codigo = 12"));
        f1(0, 0);
        chasis(" chs123 ");
        assertEquals("CHS123", valor(false, "SELECT vrd_chasis FROM ventarepuesto_det WHERE vrd_codigo = 12"));
        // The expense stores vehicle CHS123, amount 0.04, currency 1, type 63 and gv_repuestos 2,
        // not the line id 12.
        assertEquals("CHS123|ACEITE 5W30|0.04|1|63|2|0|" + HOY, gastos());
        // The vehicle's pro_totalcompra ends at 1000.04 after the 0.04 is added.
        assertEquals("1000.04", valor(true, "SELECT pro_totalcompra FROM productos WHERE pro_codori = 'CHS123'"));
        // After saving, the lines table is emptied.
        assertEquals(0, detalle.getRowCount());
        f1(1, 0);
        chasis("abc1");
        assertEquals("ABC1", valor(false, "SELECT vrd_chasis FROM ventarepuesto_det WHERE vrd_codigo = 11"));
        // The second sale's line gets its chassis, but no second expense is created.
        assertEquals(1, gastos().split(",").length);
        anular(0, "DEVOLUCION DEL TALLER");
        // Cancelling the first sale also marks the expense it created (gv_codigo 3) deleted.
        assertEquals("1", valor(true, "SELECT gv_borrado FROM gastos_vehiculo WHERE gv_codigo = 3"));
    }
}
