/*
 * Each test feeds fixed inputs to one helper and checks exact results; only the conversion test
 * touches shared state, the static utGen.cotizacion.
 */
package utilidades;

import static org.junit.Assert.*;

import Model.CotizacionVO;
import Util.utGen;
import org.junit.Test;

/**
 * The rules the jobs rest on: the RUC check digit, the list's ordering, the number format and the
 * currency conversion.
 */
public class ReglasTest {

    private final utGen ut = new utGen();

    @Test
    public void digitoVerificadorModulo11() {
        CalculoRuc cr = new CalculoRuc();
        assertEquals(9, cr.Pa_Calcular_Dv_11_A("1234567", 11));
        assertEquals(0, cr.Pa_Calcular_Dv_11_A("6", 11));
        assertEquals(1, cr.Pa_Calcular_Dv_11_A("5", 11));
        assertEquals(3, cr.Pa_Calcular_Dv_11_A("a1", 11));
        assertEquals(1, cr.Pa_Calcular_Dv_11_A("1111", 3));
    }

    @Test
    public void comparaImportesPorValorFechasPorFechaYElRestoComoTexto() {
        Comparador c = new Comparador();
        // Amounts compare by value and dates by day, so 900,00 precedes 1.500,00 and 31/01/2020
        // precedes 01/02/2020, though both would sort after as text; null sorts first.
        assertTrue(c.compare("900,00", "1.500,00") < 0);
        assertTrue(c.compare("-5,00", "1,00") < 0);
        assertTrue(c.compare("31/01/2020", "01/02/2020") < 0);
        assertTrue(c.compare("B - 1", "A - 2") > 0);
        assertTrue(c.compare(null, "A") < 0);
    }

    @Test
    public void formatoDeImportesEnAmbosSentidos() {
        // Dots group thousands, a comma leads two decimals, and an empty string reads as zero.
        assertEquals("1.500.000,00", ut.cambDecimal(1500000));
        assertEquals("-500,50", ut.cambDecimal(-500.5));
        assertEquals(1500000.25, ut.cambNumero("1.500.000,25"), 0);
        assertEquals(0, ut.cambNumero(""), 0);
    }

    @Test
    public void aCambioConvierteGuaraniesALaMonedaDelVehiculo() {
        CotizacionVO cot = new CotizacionVO();
        cot.setDolarventa(7500);
        cot.setRealventa(1500);
        cot.setPesoventa(0);
        cot.setEuroventa(8000);
        utGen.cotizacion = cot;
        // Expected 15000/7500 = 2 for code 1, 15000/1500 = 10 for code 2 and 16000/8000 = 2 for
        // code 4; codes 0 and 3 return the amount unchanged.
        assertEquals(2, ut.aCambio(15000, 1), 1e-9);
        assertEquals(10, ut.aCambio(15000, 2), 1e-9);
        assertEquals(2, ut.aCambio(16000, 4), 1e-9);
        assertEquals(15000, ut.aCambio(15000, 0), 0);
        assertEquals(15000, ut.aCambio(15000, 3), 0);
        // Cleared so later tests do not see this quotation.
        utGen.cotizacion = null;
    }
}
