package formularios.Repuestos;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.Arrays;
import javax.swing.JOptionPane;
import org.junit.Test;

/**
 * Cancelling a sale with ANULAR.
 */
public class AnulacionTest extends Ventana {


    /**
     * Clicks ANULAR on sale 1 and answers the motive (null cancels).
     */
    private void anular(String motivo) throws Exception {
        edt(() -> {
            tabla.setRowSelectionInterval(1, 1);
            return null;
        });
        pulsar(campo(form, "tbnCancelar"));
        JOptionPane pane = aviso();
        edt(() -> {
            if (motivo != null) {
                pane.setInputValue(motivo);
            }
            pane.setValue(motivo == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
            return null;
        });
        edt(() -> null);
    }

    @Test
    public void anulaConMotivoDevolviendoStockYMarcandoTodoBorrado() throws Exception {
        anular(null);
        anular("  corto ");
        assertEquals("0", valor(false, "SELECT ver_borrado FROM ventarepuesto_cab WHERE ver_codigo = 1"));
        assertEquals("10", valor(false, "SELECT prr_stock FROM productos_repuesto WHERE prr_codigo = 'FIL-01'"));
        anular(" CLIENTE DEVOLVIO ");
        assertEquals("12", valor(false, "SELECT prr_stock FROM productos_repuesto WHERE prr_codigo = 'FIL-01'"));
        assertEquals("0|1|2", valor(false, "SELECT ms_ubicacion || '|' || ms_producto || '|' || ms_cantidad FROM movimiento_stock"));
        assertEquals("1|0|" + InetAddress.getLocalHost().getHostName() + "|" + HOY + "|CLIENTE DEVOLVIO",
                valor(false, "SELECT ver_borrado || '|' || ver_usuarioborrado || '|' || ver_pcborrado || '|' || ver_fechasctborrado || '|' || ver_motivoborrado FROM ventarepuesto_cab WHERE ver_codigo = 1"));
        assertEquals("1,0", valor(true, "SELECT string_agg(gv_borrado::text, ',' ORDER BY gv_repuestos) FROM gastos_vehiculo"));
        assertEquals("1| CLIENTE DEVOLVIO ,0|", valor(false, "SELECT string_agg(es_borrado || '|' || es_motivoanulacion, ',' ORDER BY es_venta) FROM entrasale_repuestos"));
        assertTrue(impreso().contains("NOTA DE DEVOLUCION"));
        assertTrue(impreso().contains("Motivo:  CLIENTE DEVOLVIO"));
        assertEquals(Arrays.asList("2"), columna(tabla, 0));
    }
}
