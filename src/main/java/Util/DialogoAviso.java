/*
 * Asks a yes/no question in a modal window. SI and NO each store their status and dispose the
 * window, so a caller that shows it modally reads getReturnStatus once setVisible returns.
 */
package Util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Modal question with SI and NO. getReturnStatus is RET_OK (1) for SI and RET_CANCEL (0) for NO
 * or a closed window.
 */
public class DialogoAviso extends JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Starts as RET_CANCEL, so closing the window without pressing a button reports NO.
     */
    private int returnStatus = RET_CANCEL;

    public DialogoAviso(Dialog parent, boolean modal, String mensaje) {
        super(parent, modal);
        setTitle("AVISO");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JLabel lblMensaje = new JLabel(mensaje, SwingConstants.CENTER);
        lblMensaje.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 10, 20));
        JButton btnSi = new JButton("SI");
        JButton btnNo = new JButton("NO");
        btnSi.addActionListener(e -> cerrar(RET_OK));
        btnNo.addActionListener(e -> cerrar(RET_CANCEL));
        JPanel botones = new JPanel(new FlowLayout());
        botones.add(btnSi);
        botones.add(btnNo);
        getContentPane().add(lblMensaje, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        // Enter presses SI.
        getRootPane().setDefaultButton(btnSi);
        pack();
        setLocationRelativeTo(parent);
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    private void cerrar(int estado) {
        // Stored before dispose so the status is already set when the modal caller resumes.
        returnStatus = estado;
        dispose();
    }
}
