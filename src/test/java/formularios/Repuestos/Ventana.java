package formularios.Repuestos;

import Util.utGen;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import jdbc.Conexion;
import jdbc.ConexionRemoto;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the form's tests: before each, fresh rows in both databases and the form started by its
 * own main; after each, the form closed. Its helpers reach the form's widgets and the windows it
 * opens.
 */
public abstract class Ventana {

    protected FormNewListadoVentaRepuesto form;
    protected JTable tabla;

    @Before
    public void abrirForm() throws Exception {
        datos();
        form = abrir();
        tabla = campo(form, "tabla_cab");
    }

    @After
    public void cerrarForm() throws Exception {
        cerrar(form);
    }

    public static final String HOY = new utGen().fechaActual();
    public static final File IMPRESORA = new File("target/impresora-ticket.txt");

    /**
     * Empties the tables and inserts: sale 1 (guaraní, cash, invoiced, client 1234567), sale 2
     * (dollar, credit, cedula 3174238, apodo TALLER NORTE, chassis CHS123), sale 3 of 2020, sale 4
     * deleted and sale 5 of another location; their lines, expenses, rates and vehicle CHS123.
     */
    public static void datos() throws Exception {
        ejecutar(false, "TRUNCATE ventarepuesto_cab, ventarepuesto_det, productos_repuesto, movimiento_stock, clientes, empleado, usuario, apodo, "
                + "cotizacion, ventacre, vencuota, gasto, entrasale_repuestos RESTART IDENTITY;"
                + "INSERT INTO clientes (cli_cedula, cli_nombre, cli_apelli, cli_ruc) VALUES ('1234567', 'Juan', 'Perez', '1234567'),"
                + " ('3174238', 'EMPRESA', 'PROPIA', ''), ('7654321', 'ANA', 'GOMEZ', '');"
                + "INSERT INTO empleado VALUES (5, 'CARLOS', 'LOPEZ'); INSERT INTO usuario VALUES (2, 'admin'); INSERT INTO apodo VALUES (3, 'TALLER NORTE');"
                + "INSERT INTO productos_repuesto VALUES ('FIL-01', 10), ('ACE-02', 5);"
                + "INSERT INTO ventarepuesto_cab (ver_cedula, ver_fecha, ver_observacion, ver_comisionempleado, ver_empleado, ver_moneda, ver_tipo,"
                + " ver_total, ver_compra, ver_factura, ver_usuario, ver_ubicacion, ver_borrado, ver_chasis, ver_chasisdetalle, ver_idapodo) VALUES"
                + " ('1234567', '" + HOY + "', 'ENTREGA EN LOCAL', 5, 'PEDRO', 1, 0, 1500000, 1000000, '001-001-0000123', 2, 0, 0, '', '', 0),"
                + " ('3174238', '" + HOY + "', 'USO TALLER', 5, 'MARIA', 2, 1, 300, 200, NULL, 2, 0, 0, 'CHS123', 'TOYOTA HILUX', 3),"
                + " ('7654321', '15/01/2020', 'VIEJA', 5, 'PEDRO', 1, 0, 900, 500, NULL, 2, 0, 0, 'CHX777', '', 0),"
                + " ('7654321', '" + HOY + "', 'BORRADA', 5, 'PEDRO', 1, 0, 700, 100, NULL, 2, 0, 1, '', '', 0),"
                + " ('7654321', '" + HOY + "', 'OTRO LOCAL', 5, 'PEDRO', 1, 0, 800, 100, NULL, 2, 1, 0, '', '', 0);"
                + "INSERT INTO ventarepuesto_det (vrd_venta, vrd_id_pro, vrd_codigopro, vrd_detallepro, vrd_cantidad, vrd_compra, vrd_precio, vrd_monto, vrd_moneda, vrd_chasis) VALUES"
                + " (1, 1, 'FIL-01', 'FILTRO DE ACEITE', 2, 1000000, 750000, 1500000, 'GUARANIES', ''),"
                + " (2, 2, 'ACE-02', 'ACEITE 5W30', 1, 200, 300, 300, 'DOLARES', ''),"
                + " (2, 1, 'FIL-01', 'FILTRO DE ACEITE', 1, 0, 0, 0, 'DOLARES', 'CHS999');"
                + "INSERT INTO gasto (g_tipgasto, g_moneda, g_monto, g_fecha, g_borrado) VALUES (1, 1, 100000, '" + HOY + "', 0), (1, 2, 10, '" + HOY + "', 0),"
                + " (1, 1, 999, '15/01/2020', 0), (1, 1, 777, '" + HOY + "', 1), (129, 1, 40000, '" + HOY + "', 0);"
                + "INSERT INTO cotizacion (cot_fecha, cot_dolarventa, cot_realventa, cot_pesoventa, cot_euroventa) VALUES ('" + HOY + "', 7500, 1400, 8, 8000);"
                + "INSERT INTO entrasale_repuestos (es_venta) VALUES (1), (2);");
        ejecutar(true, "TRUNCATE gasto, productos, depstock, gastos_vehiculo RESTART IDENTITY;"
                + "INSERT INTO gasto (g_tipgasto, g_moneda, g_monto, g_fecha) VALUES (129, 1, 50000, '" + HOY + "'), (129, 2, 5, '" + HOY + "');"
                + "INSERT INTO productos VALUES ('CHS123', 1, 1000); INSERT INTO depstock VALUES ('CHS123', 1);"
                + "INSERT INTO gastos_vehiculo (gv_vehiculo, gv_monto, gv_moneda, gv_repuestos, gv_tipo) VALUES ('CHS123', 10, 1, 1, 0), ('CHS123', 20, 1, 2, 1);");
        IMPRESORA.delete();
        utGen.cotizacion = null;
    }

    public static void ejecutar(boolean remoto, String sql) throws Exception {
        try (Connection c = remoto ? ConexionRemoto.conectar() : Conexion.conectar(); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }

    /**
     * The first column of the first row of the query, as text.
     */
    public static String valor(boolean remoto, String sql) throws Exception {
        try (Connection c = remoto ? ConexionRemoto.conectar() : Conexion.conectar(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Starts the form through its main and waits until it has opened and loaded.
     */
    public static FormNewListadoVentaRepuesto abrir() throws Exception {
        FormNewListadoVentaRepuesto.main(new String[0]);
        FormNewListadoVentaRepuesto form = esperar(FormNewListadoVentaRepuesto.class);
        edt(() -> null);
        return form;
    }

    /**
     * Waits for a showing window of that class, other than the listing unless it is asked for.
     */
    public static <T extends Window> T esperar(Class<T> tipo) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing() && (tipo == FormNewListadoVentaRepuesto.class || !(w instanceof FormNewListadoVentaRepuesto))) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no se abrio " + tipo.getSimpleName());
    }

    /**
     * The option pane of the showing JOptionPane dialog.
     */
    public static JOptionPane aviso() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w.isShowing() ? buscar((Container) w, JOptionPane.class, null) : null;
                if (p != null) {
                    return p;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no se abrio un aviso");
    }

    /**
     * Closes the showing JOptionPane with OK and returns its message as text.
     */
    public static String aceptarAviso() throws Exception {
        JOptionPane p = aviso();
        String mensaje = String.valueOf(p.getMessage());
        edt(() -> {
            p.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        return mensaje;
    }

    /**
     * The first component of that class inside c, with that text when texto is not null.
     */
    public static <T extends Component> T buscar(Container c, Class<T> tipo, String texto) {
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h) && (texto == null || h instanceof AbstractButton && texto.equals(((AbstractButton) h).getText()))) {
                return tipo.cast(h);
            }
            if (h instanceof Container) {
                T t = buscar((Container) h, tipo, texto);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The cells of view column c, top to bottom.
     */
    public static List<String> columna(JTable t, int c) throws Exception {
        return edt(() -> {
            List<String> lista = new ArrayList<>();
            for (int f = 0; f < t.getRowCount(); f++) {
                lista.add(String.valueOf(t.getValueAt(f, c)));
            }
            return lista;
        });
    }

    /**
     * The text of the form's label or text field of that name.
     */
    public static String texto(Object form, String nombre) throws Exception {
        Object c = campo(form, nombre);
        return edt(() -> c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object form, String nombre) throws Exception {
        Field f = FormNewListadoVentaRepuesto.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(form);
    }

    public static <T> T edt(Callable<T> accion) throws Exception {
        Object[] r = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = accion.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    /**
     * Presses and releases a key on the component.
     */
    public static void tecla(Component c, int codigo) throws Exception {
        edt(() -> {
            pulsarTecla(c, codigo);
            return null;
        });
    }

    /**
     * Presses a key whose handler opens a modal window, without waiting for it.
     */
    public static void teclaSinEsperar(Component c, int codigo) {
        SwingUtilities.invokeLater(() -> pulsarTecla(c, codigo));
    }

    private static void pulsarTecla(Component c, int codigo) {
        char caracter = codigo == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED;
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, caracter));
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, codigo, caracter));
    }

    /**
     * Clicks a button whose action opens a modal window, without waiting for it.
     */
    public static void pulsar(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Clicks ANULAR on the sale in row fila and answers the motive (null cancels).
     */
    protected void anular(int fila, String motivo) throws Exception {
        edt(() -> {
            tabla.setRowSelectionInterval(fila, fila);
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

    /**
     * What the stand-in ticket printer received.
     */
    public static String impreso() throws Exception {
        return IMPRESORA.exists() ? new String(Files.readAllBytes(IMPRESORA.toPath())) : "";
    }

    public static void cerrar(Window w) throws Exception {
        edt(() -> {
            w.dispose();
            return null;
        });
    }
}
