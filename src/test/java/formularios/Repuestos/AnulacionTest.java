/*
 * Checks that ANULAR cancels a sale only when it is given a long enough reason. The cancellation
 * returns the sold units to stock, logs a stock movement, and marks the sale, its vehicle expense
 * and its stock entry as deleted. It also prints a return note and drops the sale from the list.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.Arrays;
import org.junit.Test;

/**
 * Cancelling a sale with ANULAR.
 */
public class AnulacionTest extends Ventana {

    @Test
    public void anulaConMotivoDevolviendoStockYMarcandoTodoBorrado() throws Exception {
        // A null reason and the short reason "  corto " both leave the sale active and the stock
        // at 10.
        anular(1, null);
        anular(1, "  corto ");
        assertEquals("0", valor(false, "SELECT ver_borrado FROM ventarepuesto_cab WHERE ver_codigo = 1"));
        assertEquals("10", valor(false, "SELECT prr_stock FROM productos_repuesto WHERE prr_codigo = 'FIL-01'"));
        // With a valid reason the 2 units sold come back: stock goes 10 to 12 and one movement row
        // of quantity 2 is logged.
        anular(1, " CLIENTE DEVOLVIO ");
        assertEquals("12", valor(false, "SELECT prr_stock FROM productos_repuesto WHERE prr_codigo = 'FIL-01'"));
        assertEquals("0|1|2", valor(false, "SELECT ms_ubicacion || '|' || ms_producto || '|' || ms_cantidad FROM movimiento_stock"));
        // The header records user 0, this machine's host name, today and the reason trimmed.
        assertEquals("1|0|" + InetAddress.getLocalHost().getHostName() + "|" + HOY + "|CLIENTE DEVOLVIO",
                valor(false, "SELECT ver_borrado || '|' || ver_usuarioborrado || '|' || ver_pcborrado || '|' || ver_fechasctborrado || '|' || ver_motivoborrado FROM ventarepuesto_cab WHERE ver_codigo = 1"));
        assertEquals("1,0", valor(true, "SELECT string_agg(gv_borrado::text, ',' ORDER BY gv_repuestos) FROM gastos_vehiculo"));
        // The stock entry keeps the reason untrimmed, with its spaces; the other sale's entry
        // stays 0 with no reason.
        assertEquals("1| CLIENTE DEVOLVIO ,0|", valor(false, "SELECT string_agg(es_borrado || '|' || es_motivoanulacion, ',' ORDER BY es_venta) FROM entrasale_repuestos"));
        assertTrue(impreso().contains("NOTA DE DEVOLUCION"));
        assertTrue(impreso().contains("Motivo:  CLIENTE DEVOLVIO"));
        // The cancelled sale leaves the list, so only sale 2 remains.
        assertEquals(Arrays.asList("2"), columna(tabla, 0));
    }
}
