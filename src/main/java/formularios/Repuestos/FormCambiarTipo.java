/*
 * Sets ver_reclamo on one ventarepuesto_cab row to the index chosen in the combo box. The caller
 * fills txtid_detalle, shows the dialog, and afterwards reads the static actualizar to learn
 * whether anything was saved.
 */
package formularios.Repuestos;

import Model.UsuarioVO;
import Util.InterfaceSeguridad;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import jdbc.Conexion;

/**
 * Changes the TIPO of a sale: ver_reclamo 0 EMPRESA, 1 RECLAMO, 2 USADO TERCEROS, 3 CLIENTE.
 * actualizar is 1 once a change is saved, 0 otherwise.
 */
public class FormCambiarTipo extends JDialog implements InterfaceSeguridad {

    /**
     * Static and reset to 0 by each new dialog, so it only reflects the last dialog opened.
     */
    public static int actualizar = 0;
    public JTextField txtid_detalle = new JTextField(8);
    /**
     * The item order is the stored value, because guardar saves getSelectedIndex: CLIENTE is saved
     * as 3.
     */
    public JComboBox<String> jcreclamo = new JComboBox<>(new String[]{"EMPRESA", "RECLAMO", "USADO TERCEROS", "CLIENTE"});

    public FormCambiarTipo(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        actualizar = 0;
        setTitle("CAMBIAR TIPO");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Not editable; the sale number is set in code by whoever opens the dialog.
        txtid_detalle.setEditable(false);
        JButton btnGuardar = new JButton("GUARDAR");
        btnGuardar.addActionListener(e -> guardar());
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(new JLabel("NRO VENTA"));
        getContentPane().add(txtid_detalle);
        getContentPane().add(new JLabel("TIPO"));
        getContentPane().add(jcreclamo);
        getContentPane().add(btnGuardar);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * The change of type records no user.
     */
    public void Login(int usuari, boolean login, UsuarioVO usua) {
    }

    /**
     * On any error, such as a sale number that is not an integer, the message is shown, the dialog
     * stays open and actualizar stays 0.
     */
    private void guardar() {
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement("UPDATE ventarepuesto_cab SET ver_reclamo = ? WHERE ver_codigo = ?")) {
            ps.setInt(1, jcreclamo.getSelectedIndex());
            ps.setInt(2, Integer.parseInt(txtid_detalle.getText().trim()));
            ps.executeUpdate();
            // Set after executeUpdate without checking how many rows it changed.
            actualizar = 1;
            dispose();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }
}
