/*
 * Checks the client filter of the listing and the client search dialog. Ticking chkCliente enables
 * the code field. Enter there looks up the cedula, shows the name and filters the list, and F3
 * opens DlgBuscadorCiente, whose choice comes back as the cedula in the code field.
 */
package formularios.Repuestos;

import static org.junit.Assert.*;

import formularios.DlgBuscadorCiente;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

/**
 * The client filter and the client search dialog.
 */
public class ClienteTest extends Ventana {

    /**
     * The listing's client code field, where a cedula is typed.
     */
    private JTextField codigo;

    @Before
    public void marcarCliente() throws Exception {
        codigo = campo(form, "txtCodCliente");
        JCheckBox cliente = campo(form, "chkCliente");
        edt(() -> {
            // Ticking the box is what enables the code field, as the first test asserts.
            cliente.doClick();
            return null;
        });
    }

    private void escribir(String texto) throws Exception {
        edt(() -> {
            codigo.setText(texto);
            return null;
        });
    }

    @Test
    public void enterConCedulaFiltraYLaDesconocidaAvisa() throws Exception {
        assertTrue(codigo.isEnabled());
        escribir("1234567");
        tecla(codigo, KeyEvent.VK_ENTER);
        // The name shows as "SURNAME, NAME" and the list keeps only the sales of that cedula.
        assertEquals("PEREZ, JUAN", texto(form, "txtCliNombre"));
        assertEquals(Arrays.asList("1"), columna(tabla, 0));
        escribir("999");
        // An unknown cedula shows a modal notice, so the key is sent without waiting; the name is
        // then cleared.
        teclaSinEsperar(codigo, KeyEvent.VK_ENTER);
        assertEquals("Cliente no encontrado", aceptarAviso());
        assertEquals("", texto(form, "txtCliNombre"));
        escribir("1234567");
        tecla(codigo, KeyEvent.VK_ENTER);
        escribir("");
        tecla(codigo, KeyEvent.VK_ENTER);
        // Enter on an empty field resets the code to "0" and clears the name.
        assertEquals("0", texto(form, "txtCodCliente"));
        assertEquals("", texto(form, "txtCliNombre"));
        // A cedula with a letter is looked up as text and still matches.
        ejecutar(false, "UPDATE clientes SET cli_cedula = 'A1234567' WHERE cli_codigo = 1; UPDATE ventarepuesto_cab SET ver_cedula = 'A1234567' WHERE ver_codigo = 1");
        escribir("A1234567");
        tecla(codigo, KeyEvent.VK_ENTER);
        assertEquals("PEREZ, JUAN", texto(form, "txtCliNombre"));
        assertEquals(Arrays.asList("1"), columna(tabla, 0));
        escribir("1234567");
        edt(() -> {
            ((JCheckBox) campo(form, "chkCliente")).doClick();
            ((JButton) campo(form, "jButtonBuscar")).doClick();
            return null;
        });
        assertEquals("0", texto(form, "txtCodCliente"));
        // Unticking the box and searching again resets the code to "0" and lists both sales, 2
        // before 1.
        assertEquals(Arrays.asList("2", "1"), columna(tabla, 0));
    }

    @Test
    public void f3BuscaPorNombreOCedulaYDevuelveLaCedula() throws Exception {
        // F3 is sent without waiting because the search dialog is modal.
        teclaSinEsperar(codigo, KeyEvent.VK_F3);
        DlgBuscadorCiente dlg = esperar(DlgBuscadorCiente.class);
        assertEquals("Busca Clientes", dlg.getTitle());
        JTextField buscar = buscar(dlg.getContentPane(), JTextField.class, null);
        JTable clientes = buscar(dlg.getContentPane(), JTable.class, null);
        edt(() -> {
            buscar.setText("3174");
            return null;
        });
        // setText does not run a search; the released key does, and digits match the cedula.
        tecla(buscar, KeyEvent.VK_A);
        assertEquals(Arrays.asList("3174238"), columna(clientes, 0));
        edt(() -> {
            buscar.setText("juan");
            return null;
        });
        tecla(buscar, KeyEvent.VK_N);
        assertEquals(Arrays.asList("1234567"), columna(clientes, 0));
        edt(() -> {
            clientes.setRowSelectionInterval(0, 0);
            return null;
        });
        // Enter closes the dialog and puts the chosen cedula in the code field, since only origen
        // 1 passes it to the parent.
        tecla(clientes, KeyEvent.VK_ENTER);
        assertFalse(dlg.isDisplayable());
        assertEquals("1234567", texto(form, "txtCodCliente"));
        // The cedula handed back does not filter on its own; Enter in the field is still needed.
        tecla(codigo, KeyEvent.VK_ENTER);
        assertEquals("PEREZ, JUAN", texto(form, "txtCliNombre"));
        assertEquals(Arrays.asList("1"), columna(tabla, 0));
    }
}
