package Util;

import Controler.DAOCotizacion;
import Model.CotizacionVO;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import jdbc.Conexion;

/**
 * General helpers: number and date formats, table columns, plain SQL on the local database, the
 * PDF export of a table and the day's exchange rates.
 */
public class utGen {

    /**
     * The day's rates, loaded by DAOCotizacion.consultar.
     */
    public static CotizacionVO cotizacion;

    /**
     * Hides a column while keeping it in the model.
     */
    public void ocultarColumna(JTable tabla, int columna) {
        TableColumn c = tabla.getColumnModel().getColumn(columna);
        c.setMinWidth(0);
        c.setMaxWidth(0);
        c.setPreferredWidth(0);
    }

    public String trim(String texto) {
        return texto == null ? "" : texto.trim();
    }

    private DecimalFormat formato() {
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setGroupingSeparator('.');
        simbolos.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.00", simbolos);
    }

    /**
     * 1500000 gives "1.500.000,00".
     */
    public String cambDecimal(double numero) {
        return formato().format(numero);
    }

    /**
     * "1.500.000,00" gives 1500000; an empty text gives 0.
     */
    public double cambNumero(String texto) {
        String t = trim(texto).replace(".", "").replace(",", ".");
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }

    public String fechaActual() {
        return dataString(getDate());
    }

    public Date stringData(String fecha) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(fecha);
        } catch (Exception e) {
            return null;
        }
    }

    public String dataString(Date fecha) {
        return new SimpleDateFormat("dd/MM/yyyy").format(fecha);
    }

    public Date getDate() {
        return new Date();
    }

    public String horaSistema() {
        return new SimpleDateFormat("HH:mm:ss").format(getDate());
    }

    public String nombrePC() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lets only letters, digits and control keys be typed.
     */
    public void Alfanumerico(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isLetterOrDigit(c) && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    /**
     * Runs the SQL on the local database and shows the error if it fails.
     */
    public void executeSQL(String sql) {
        if (!executeSQLB(sql)) {
            JOptionPane.showMessageDialog(null, "Error al ejecutar: " + sql);
        }
    }

    /**
     * Runs the SQL (one or more statements) on the local database; false if it fails.
     */
    public boolean executeSQLB(String sql) {
        try (Connection conn = Conexion.conectar(); Statement st = conn.createStatement()) {
            st.execute(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks where to save, then writes the title and the table's visible columns and rows, as
     * shown, to a PDF. A cancel writes nothing.
     */
    public void exportarTablaAPDF(JTable tabla, Component padre, String titulo) {
        JFileChooser selector = new JFileChooser();
        selector.setSelectedFile(new File(titulo.replaceAll("[^A-Za-z0-9]+", "_") + ".pdf"));
        if (selector.showSaveDialog(padre) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        int columnas = 0;
        for (int c = 0; c < tabla.getColumnCount(); c++) {
            if (tabla.getColumnModel().getColumn(c).getMaxWidth() > 0) {
                columnas++;
            }
        }
        Document documento = new Document(PageSize.A4.rotate(), 20, 20, 20, 20);
        try (FileOutputStream salida = new FileOutputStream(selector.getSelectedFile())) {
            PdfWriter.getInstance(documento, salida);
            documento.open();
            documento.add(new Paragraph(titulo));
            documento.add(new Paragraph(" "));
            PdfPTable pdf = new PdfPTable(columnas);
            pdf.setWidthPercentage(100);
            for (int f = -1; f < tabla.getRowCount(); f++) {
                for (int c = 0; c < tabla.getColumnCount(); c++) {
                    if (tabla.getColumnModel().getColumn(c).getMaxWidth() > 0) {
                        Object valor = f < 0 ? tabla.getColumnName(c) : tabla.getValueAt(f, c);
                        pdf.addCell(new Paragraph(valor == null ? "" : valor.toString(), new Font(Font.HELVETICA, 7)));
                    }
                }
            }
            documento.add(pdf);
            documento.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(padre, e.getMessage());
        }
    }

    private CotizacionVO tasas() {
        if (cotizacion == null) {
            DAOCotizacion.consultar();
        }
        return cotizacion == null ? new CotizacionVO() : cotizacion;
    }

    public double getDolar() {
        return tasas().getDolarventa();
    }

    public double getReal() {
        return tasas().getRealventa();
    }

    public double getPeso() {
        return tasas().getPesoventa();
    }

    public double getEuro() {
        return tasas().getEuroventa();
    }

    /**
     * Converts a guaraní amount to moneda (0 guaraní, 1 dollar, 2 real, 3 peso, 4 euro) at the
     * day's sale rates. Without a rate for that currency the amount stays as it is.
     */
    public double aCambio(double monto, int moneda) {
        double[] tasa = {1, getDolar(), getReal(), getPeso(), getEuro()};
        if (moneda < 0 || moneda >= tasa.length || tasa[moneda] <= 0) {
            return monto;
        }
        return monto / tasa[moneda];
    }
}
