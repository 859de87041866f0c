/*
 * Lists the spare-part sale headers recorded for one location and shows the lines of whichever
 * header is selected. The list can be narrowed by client, product, currency, sale type, client
 * kind, completer, chassis and date. busCuota builds the header query from the filter controls and
 * fills the static model modelo; calculoTabla then sums the rows the table currently shows into
 * per-currency sale, cost, profit and count labels. recuperarGastos and recuperarGastosHVn add
 * expense totals, and the second one reads labels written by busCuota and recuperarGastos, so the
 * three run in that order on opening and on BUSCAR. The static flag actualizandoTabla keeps
 * calculoTabla and the sorter listener quiet while rows are reloaded. Other actions reprint a sale
 * note or invoice, cancel a sale by restocking its lines and marking related records deleted, or
 * tie a detail line to a vehicle chassis as a vehicle expense.
 */
package formularios.Repuestos;

import Controler.DAOCliente;
import Controler.DAOCotizacion;
import Controler.DAOEmpresa;
import Controler.DAOInteres;
import Controler.DAOMovimiento_stock;
import Controler.DAOPanControl;
import Controler.DAOVentacred;
import Controler.DAOVentacuota;
import Controler.DAOVentarepuesto_cab;
import Controler.DAOVentarepuesto_det;

import Funcion.FImprimirTicket;

import Model.ClienteVO;
import Model.CotizacionVO;
import Model.EmpresaVO;
import Model.InteresVO;
import Model.PanControlVO;
import Model.ParametroVO;
import Model.Productos_repuestoVO;
import Model.UsuarioVO;
import Model.VentacoutVO;
import Model.VentacredVO;
import Model.Ventarepuesto_cabVO;
import Model.Ventarepuesto_detVO;

import Util.DialogoAviso;
import Util.ImprimirTicket;
import Util.InterfaceClientes;
import Util.InterfaceSeguridad;
import Util.RenderMoroso;
import Util.TableModel;
import Util.utGen;

import View.FormCongastoXTipoGasto;

import formularios.DlgBuscadorCiente;

import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import jdbc.Conexion;
import jdbc.ConexionRemoto;
import jdbc.DB;

import org.oxbow.swingbits.table.filter.TableRowFilterSupport;

import utilidades.CalculoRuc;
import utilidades.Comparador;

/**
 * The dialog receives a client code through buscaCliente, from the InterfaceClientes contract, and
 * the acting user through Login, from InterfaceSeguridad. The user code is later written as the
 * one who cancelled a sale and is handed to the sale-kind change form.
 */
public class FormNewListadoVentaRepuesto extends javax.swing.JDialog implements InterfaceClientes, InterfaceSeguridad {

    /**
     * initComponents must run before anything else here, because every widget touched below is
     * created there. The client filter starts off, with the code field and search button disabled.
     * ubi is static, so the location given here also applies to every other open instance of this
     * dialog. It is stored before formWindowOpened runs the first query, which reads it.
     */
    public FormNewListadoVentaRepuesto(java.awt.Frame parent, boolean modal, int ubicacion) {
        super(parent, modal);
        initComponents();
        this.txtCodCliente.setEnabled(false);
        this.btnVercli.setEnabled(false);
        this.chkCliente.setSelected(false);
        tabPopular();
        tablePopulaDetalle();
        ubi = ubicacion;
    }
    /**
     * Helper used throughout for number formatting, trimming, the current date, hiding columns and
     * running SQL. cambDecimal writes the display text and cambNumero reads it back, and every
     * total in this dialog relies on that round trip.
     */
    private utGen ut = new utGen();
    private List<VentacredVO> cliente = new ArrayList<VentacredVO>();
    private RenderMoroso mor = new RenderMoroso();
    /**
     * Rebuilt on each busCuota run with the first thirteen columns of each header row as text, in
     * table column order, without the selection flag and the trailing fields.
     */
    private List<String[]> liss;
    private List<String[]> lisCobrador;
    private List<String[]> liscobrar;
    private List<String[]> lisExtracto;
    private double total;
    private double totaldolar;
    private DlgBuscadorCiente buscacli;
    private ClienteVO clientes;
    /**
     * Looked up once per dialog through DAOInteres while the object is built. Field initializers
     * run right after the super call, so this query happens before initComponents.
     */
    InteresVO in = DAOInteres.buscaInt();
    private int cantclient = 0;
    /**
     * User code received in Login; it stays 0 until Login is called. tbnCancelar stores it as the
     * deleting user, and the F5 handler passes it to FormCambiarTipo.
     */
    private int usuario = 0;
    private UsuarioVO usu;
    private String zona = "";
    public static int actualizar = 0;
    /**
     * Model of the lower detail table. tablePopulaDetalle sets its eleven headers, pasarPro
     * appends the lines of one sale, and limpiardetalle empties it.
     */
    private TableModel modelodetalle = new TableModel();

    /**
     * Header table model with eighteen columns, read by position elsewhere: 0 sale code, 5 cost, 6
     * guarani sale, 7 dollar sale, 9 invoice, 12 payment state, 13 selection checkbox, 16
     * observation, 17 sale kind. Because the field is static, every open instance of this dialog
     * shows and edits the same rows, which is why closing the dialog clears the checkboxes.
     */
    public static DefaultTableModel modelo = new DefaultTableModel(new Object[][]{}, new String[]{"NRO DE OPERACION", "FECHA", "CLIENTE", "CHASIS", "DETALLE", "COMPRA", "VENTA GS", "VENTA USD", "GANANCIA", "FACTURA", "EMPLEADO", "TIPO VENTA", "ESTADO", "SELECCIONAR", "COMPLETADOR", "USUARIO", "OBSERVACION", "TIPO"}) {
        // Only column 13 is Boolean, so JTable draws it as a checkbox. The amount columns hold
        // already formatted text, and every total is computed by parsing that text back with
        // cambNumero.
        Class[] types = new Class[]{
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Boolean.class, java.lang.String.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class
        };

        // Lets the table pick a checkbox renderer and editor for the Boolean column and plain text
        // for the rest.
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        // Only the SELECCIONAR checkbox can be edited; every other cell is read-only, so the
        // figures shown always come from the last query.
        public boolean isCellEditable(int row, int column) {
            if (column == 13) {
                return true;
            }
            return false;
        }
    };

    /**
     * Points the header table at the shared static model and sets column widths. Columns 3, 4, 10
     * and 16 are hidden through ut.ocultarColumna but are still filled by busCuota; the click
     * handlers read the observation from index 16.
     */
    private void tabPopular() {

        tabla_cab.setModel(modelo);
        tabla_cab.setRowHeight(20);
        tabla_cab.getColumnModel().getColumn(0).setPreferredWidth(50);
        tabla_cab.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla_cab.getColumnModel().getColumn(2).setPreferredWidth(220);
        ut.ocultarColumna(tabla_cab, 3);
        ut.ocultarColumna(tabla_cab, 4);
        ut.ocultarColumna(tabla_cab, 10);
        ut.ocultarColumna(tabla_cab, 16);
    }

    /**
     * Gives the detail table its eleven columns; passing null as the data vector leaves it with no
     * rows. ID DETALLE (9) and IDPRODUCTO (10) are hidden, and tablaKeyPressed reads the detail id
     * from index 9 to update that line.
     */
    private void tablePopulaDetalle() {
        tabla.setModel(modelodetalle);
        // preparo el encabezado
        String[] columnas = new String[]{"CHASIS", "CODIGO", "DETALLE", "CANTIDAD", "COMPRA", "PRECIO UNITARIO", "TOTAL", "GANANCIA", "MONEDA", "ID DETALLE", "IDPRODUCTO"};
        modelodetalle.setDataVector(null, columnas);
        ut.ocultarColumna(tabla, 9);
        ut.ocultarColumna(tabla, 10);
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.getColumnModel().getColumn(0).setPreferredWidth(120);  // CHASIS
        tabla.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabla.getColumnModel().getColumn(2).setPreferredWidth(200);
        tabla.getColumnModel().getColumn(3).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(4).setPreferredWidth(50);
        tabla.getColumnModel().getColumn(5).setPreferredWidth(80);
        tabla.getColumnModel().getColumn(6).setPreferredWidth(80);
    }

    /**
     * Only fills and focuses the code field and runs no lookup. The client name is fetched and the
     * list refreshed when Enter is pressed in that field.
     */
    public void buscaCliente(String codigo) {

        this.txtCodCliente.setText(ut.trim(codigo));
        this.txtCodCliente.requestFocus();
    }

    /**
     * Raised while busCuota refills modelo and while calculoTabla sums. The sorter listener and
     * calculoTabla both return early while it is true, so adding rows one by one does not trigger
     * a recount per row. Being static, it is shared by all instances.
     */
    private static boolean actualizandoTabla = false;

    /**
     * Rebuilds the header list from scratch. It clears the model, raises actualizandoTabla,
     * appends filters to a base query, and reads the rows into modelo and liss while writing
     * per-currency totals. The finally block then drops the flag and calls calculoTabla, so the
     * labels match the rows the table currently shows.
     */
    private void busCuota() {
        try {
            // Old rows go first. Any exception from clearing is ignored, so the query still runs.
            this.modelo.setRowCount(0);
        } catch (Exception e) {
        }
        // Raised before any addRow so that sorter events fired by each insertion skip
        // calculoTabla; the single recount happens in the finally block.
        actualizandoTabla = true;
        // Base query: one row per non-deleted header at this location. All joins are LEFT, so a
        // sale still appears without a client, employee, user or nickname, and ventacre joins only
        // for credit sales. For the fixed cedula 3174238 the client column shows the nickname
        // description when it is not blank, otherwise cedula and name. The state is PENDIENTE PAGO
        // for an uncancelled credit, an unconfirmed cash sale or an unpaid credit of that cedula,
        // else PAGADO. Currency 1 fills only the guarani columns and 2 only the dollar ones.
        String sql = "SELECT \n"
                + "    ver_codigo AS nrodeoperacion,\n"
                + "    ver_empleado AS completador,\n"
                + "    ver_fecha AS fecha,\n"
                + "    ver_observacion,\n"
                + "    CASE \n"
                + "        WHEN TRIM(ver_cedula) = '3174238' AND TRIM(ap_descripcion) <> '' THEN \n"
                + "            TRIM(ver_cedula) || ' - ' || TRIM(ap_descripcion)\n"
                + "        ELSE \n"
                + "            TRIM(ver_cedula) || ' - ' || TRIM(cli_nombre) || ' ' || TRIM(cli_apelli)\n"
                + "    END AS cliente,\n"
                + "    cli_empresa,\n"
                + "    CASE \n"
                + "        WHEN ver_tipo = 0 THEN 'CONTADO' \n"
                + "        ELSE 'CREDITO' \n"
                + "    END AS tipo,\n"
                + "   CASE \n"
                + "    WHEN ver_tipo = 1 AND venc_cancelado = 0 THEN 'PENDIENTE PAGO'\n"
                + "    WHEN ver_tipo = 0 AND ver_confirmado = 0 THEN 'PENDIENTE PAGO'\n"
                + "    WHEN ver_pagadocredito=0 AND ver_tipo = 1 AND trim(ver_cedula)='3174238' THEN 'PENDIENTE PAGO'\n"
                + "    ELSE 'PAGADO'\n"
                + "END AS estado,\n"
                + "    CASE WHEN ver_moneda = 1 THEN ver_total ELSE 0 END AS guaranies,\n"
                + "    CASE WHEN ver_moneda = 2 THEN ver_total ELSE 0 END AS dolares,\n"
                + "    CASE WHEN ver_moneda = 1 THEN ver_compra ELSE 0 END AS compraguaranies,\n"
                + "    CASE WHEN ver_moneda = 2 THEN ver_compra ELSE 0 END AS compradolares,\n"
                + "    CASE \n"
                + "        WHEN ver_reclamo = 0 THEN 'EMPRESA'\n"
                + "        WHEN ver_reclamo = 1 THEN 'RECLAMO'\n"
                + "        WHEN ver_reclamo = 2 THEN 'USADO TERCEROS'\n"
                + "        ELSE 'CLIENTE'\n"
                + "    END AS reclamo,\n"
                + "    ver_factura AS factura,\n"
                + "    (emp_nro || ' - ' || TRIM(emp_nombre) || TRIM(emp_apelli)) AS empleado,\n"
                + "    us_login,\n"
                + "    ver_idapodo\n"
                + "FROM ventarepuesto_cab  \n"
                + "LEFT JOIN clientes ON cli_cedula = ver_cedula  \n"
                + "LEFT JOIN empleado ON emp_nro = ver_comisionempleado  \n"
                + "LEFT JOIN usuario ON us_nro = ver_usuario  \n"
                + "LEFT JOIN apodo ON ap_id = ver_idapodo \n"
                + "LEFT JOIN ventacre ON ver_codigo = venc_operacion_relacionada AND ver_tipo = 1 "
                + "WHERE  ver_borrado = 0 and ver_ubicacion  =" + ubi;
        // Keeps only sales with at least one detail line whose product code contains the typed
        // text, compared in upper case on both sides. It applies only while PRODUCTO is ticked,
        // and single quotes are doubled so the text stays inside the literal.
        if (checkProductos.isSelected()) {
            sql = sql + " and ver_codigo in (SELECT vrd_venta from ventarepuesto_det, productos_repuesto where prr_codigo = vrd_codigopro AND upper(vrd_codigopro) like '%" + txtProd.getText().toUpperCase().replace("'", "''") + "%')";
        }
        // Applies only when the check is on and the code is neither blank nor "0", the same test
        // as Enter in the code field; a code may hold letters.
        if (this.chkCliente.isSelected() && this.txtCodCliente.getText().length() > 0 && !ut.trim(this.txtCodCliente.getText()).equals("0")) {
            // The code is compared as typed, without trimming, against cli_cedula; single quotes
            // are doubled.
            sql = sql.concat(" and cli_cedula ='" + this.txtCodCliente.getText().replace("'", "''") + "'");
        }
        if (jComboBoxMoneda1.getSelectedIndex() > 0) {
            sql = sql + " and ver_moneda = " + jComboBoxMoneda1.getSelectedIndex();
        }
        if (cmbTIPO.getSelectedIndex() > 0) {
            if (cmbTIPO.getSelectedIndex() == 1) {
                sql = sql + " and ver_tipo = 0";
            } else {
                sql = sql + " and ver_tipo = 1";
            }
        }
        // Index 1 CLIENTES leaves out the fixed cedula 3174238 and index 2 EMPRESA keeps only that
        // cedula, both compared after trimming.
        if (cbtipocliente.getSelectedIndex() > 0) {
            if (this.cbtipocliente.getSelectedIndex() == 1) {
                sql = sql + " and TRIM(ver_cedula) <> '3174238'";
            } else {
                sql = sql + " and TRIM(ver_cedula) = '3174238'";
            }
        }
        // Partial, case-insensitive match on the completer name through ilike; an empty field adds
        // no condition.
        if (txtcompletador.getText().length() > 0) {
            sql = sql.concat(" and ver_empleado ilike '%" + this.txtcompletador.getText().replace("'", "''") + "%'");
        }

        // A chassis search replaces the date range. When the field has text, rows from any date
        // are returned, as the field's tooltip announces; only when it is empty are the dates
        // applied.
        if (!txtchasis.getText().isEmpty() && txtchasis.getText() != null) {
            sql = sql.concat(" and ver_chasis ilike '%" + this.txtchasis.getText().replace("'", "''") + "%'");
        } else {
            // Both dates must be set, else no date condition is added. ver_fecha is kept as
            // dd/MM/yyyy text, so it goes through to_date before the comparison, and BETWEEN
            // includes both end days.
            if (txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
                sql = sql.concat(" and (to_date(ver_fecha,'dd/MM/yyyy')  between to_date('"
                        + new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate())
                        + "','dd/mm/yyyy') and to_date('"
                        + new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate())
                        + "','dd/mm/yyyy'))");
            }
        }

        // Newest sale codes first.
        sql = sql + " order by ver_codigo desc";
        System.out.println("SQL=" + sql);
        // The resources close in reverse order, result set first and connection last, even when
        // reading fails.
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery();) {
            double opeguarani = 0, opedolar = 0;
            double compraguarani = 0, compradolar = 0, ganancia = 0;
            int cantguarani = 0, cantdolar = 0;
            // Replaced rather than cleared, so after a failing query liss holds only the rows read
            // before the failure.
            liss = new ArrayList<String[]>();
            while (rs.next()) {
                // Reset per row, so a row with neither currency amount above zero does not inherit
                // the previous row's profit.
                ganancia = 0;
                int nrodeoperacion = rs.getInt("nrodeoperacion");
                String fecha = rs.getString("fecha");
                String cliente = rs.getString("cliente");
                String chasis = "";
                String detalle = "";
                double guaranies = rs.getDouble("guaranies");
                double dolares = rs.getDouble("dolares");
                // The CASE expressions in the query fill only one currency column per row, so at
                // most one branch applies. Example: a guarani row with sale 150.000 and cost
                // 100.000 gives profit 50.000 and adds one to the guarani count. A row whose total
                // is 0 counts in neither currency.
                if (guaranies > 0) {
                    ganancia = rs.getDouble("guaranies") - rs.getDouble("compraguaranies");
                    cantguarani = cantguarani + 1;
                }
                if (dolares > 0) {
                    ganancia = rs.getDouble("dolares") - rs.getDouble("compradolares");
                    cantdolar = cantdolar + 1;
                }
                String factura = rs.getString("factura");
                double guaraniesc = rs.getDouble("compraguaranies");
                double dolaresc = rs.getDouble("compradolares");
                String empleado = rs.getString("empleado");
                String usuario = rs.getString("us_login");
                String completador = rs.getString("completador");
                String tipo = rs.getString("tipo");
                String estado = rs.getString("estado");
                String obs = rs.getString("ver_observacion");
                String reclamo = rs.getString("reclamo");
                // Compra shows the sum of both cost columns. Since the query fills only one of
                // them per row, that sum is the row's cost in its own currency.
                String datos[] = new String[]{nrodeoperacion + "", fecha, cliente, chasis, detalle, ut.cambDecimal(guaraniesc + dolaresc), ut.cambDecimal(guaranies), ut.cambDecimal(dolares), ut.cambDecimal(ganancia), factura, empleado, tipo, estado};
                // Same values plus the eighteen-column tail: selection unticked, completer, user
                // login, observation and sale kind. Chasis and detalle stay empty.
                Object datos2[] = new Object[]{nrodeoperacion + "", fecha, cliente, chasis, detalle, ut.cambDecimal(guaraniesc + dolaresc), ut.cambDecimal(guaranies), ut.cambDecimal(dolares), ut.cambDecimal(ganancia), factura, empleado, tipo, estado, false, completador, usuario, obs, reclamo};
                this.modelo.addRow(datos2);
                opeguarani += guaranies;
                opedolar += dolares;
                compraguarani += guaraniesc;
                compradolar += dolaresc;
                liss.add(datos);
            }

            // These labels come from every row returned. calculoTabla in the finally block then
            // overwrites them from the rows the table shows, which differ only while a swingbits
            // filter is active.
            txtCantidadDolar.setText(cantdolar + "");
            txtVentaDolar.setText(ut.cambDecimal(opedolar));
            txtCompraDolar.setText(ut.cambDecimal(compradolar));
            txtGananciaBrutaDolar.setText(ut.cambDecimal(opedolar - compradolar));

            txtCantidadGuaranies.setText(cantguarani + "");
            txtVentaGuaranies.setText(ut.cambDecimal(opeguarani));
            txtCompraGuaranies.setText(ut.cambDecimal(compraguarani));
            txtGananciaBrutaGuaranies.setText(ut.cambDecimal(opeguarani - compraguarani));
        } catch (Exception e) {
            // Any failure, a bad connection included, is shown in a message box, and the rows read
            // before it stay in the table.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage());
        } finally {
            // Runs on success and failure alike, so the flag cannot stay raised and block later
            // recounts.
            actualizandoTabla = false;
            calculoTabla();
        }
    }

    /**
     * Sums non-deleted expenses of type 1 per currency for the chosen dates and shows the guarani
     * and dollar totals, using the Conexion database. Grouping by type, description and currency
     * with a single type gives at most one row per currency. A currency with no expenses shows 0.
     */
    public void recuperarGastos() {

        String sql = "SELECT \n"
                + "    g_tipgasto,\n"
                + "    TRIM(tg_descripcion) AS tg_descripcion,\n"
                + "    g_moneda,\n"
                + "    SUM(g_monto) AS total\n"
                + "FROM gasto\n"
                + "LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto\n"
                + "WHERE \n"
                + "    g_borrado = 0 \n"
                + "    AND g_tipgasto = 1\n"
                + "    AND g_moneda IN (2, 1)";

        // Without both dates the sum covers every date. g_fecha is dd/MM/yyyy text and is
        // converted before comparing.
        if (txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null) {
            sql = sql.concat(" and (to_date(g_fecha,'dd/MM/yyyy')  between to_date('"
                    + new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate())
                    + "','dd/mm/yyyy') and to_date('"
                    + new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate())
                    + "','dd/mm/yyyy'))");
        }

        sql = sql + " GROUP BY g_tipgasto, tg_descripcion, g_moneda";
        double totalGS = 0;
        double totalUs = 0;
        try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery();) {
            // Moneda 1 goes to the guarani total and any other value to the dollar one; the WHERE
            // clause lets only 1 and 2 through.
            while (rs.next()) {
                int tipogsto = rs.getInt("g_moneda");
                if (tipogsto == 1) {
                    totalGS = rs.getDouble("total");
                } else {
                    totalUs = rs.getDouble("total");
                }
            }
            this.txtGastoOperativo.setText(ut.cambDecimal(totalGS));
            this.txtGastoOperativoUs.setText(ut.cambDecimal(totalUs));
            System.out.println(totalGS);
        } catch (Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    
        /**
         * Same sum for expense type 129, read from the ConexionRemoto database. It adds its
         * guarani total to the label recuperarGastos filled and subtracts that sum from the
         * guarani gross profit label, so busCuota and recuperarGastos must run first. Example:
         * gross profit 500.000, expense 100.000 and this expense 50.000 give total 150.000 and net
         * 350.000. Dollar expenses stay out of these two figures until SUMAR converts them.
         */
        public void recuperarGastosHVn() {
        
        String sql ="SELECT \n" +
"  \tg_tipgasto,\n" +
"\t  TRIM(tg_descripcion) AS tg_descripcion,\n" +
"\tsum(g_monto)as total,g_moneda\n" +
"FROM gasto\n" +
"LEFT JOIN tip_gasto ON tg_codigo = g_tipgasto\n" +
"WHERE \n" +
" g_borrado = 0  AND g_tipgasto = 129 \n" +
" AND g_moneda IN (2, 1)";
        
        if (txtDesdeFecha.getDate() != null && txtHastaFecha.getDate() != null){
                sql=sql.concat(" and (to_date(g_fecha,'dd/MM/yyyy')  between to_date('"+
                               new SimpleDateFormat("dd/MM/yyyy").format(txtDesdeFecha.getDate())+"','dd/mm/yyyy') and to_date('"+
                               new SimpleDateFormat("dd/MM/yyyy").format(txtHastaFecha.getDate())+"','dd/mm/yyyy'))");
            }
        
        sql = sql + " GROUP BY g_tipgasto, tg_descripcion, g_moneda";
        double totalGS = 0;
        double totalUs = 0;
        try (Connection conn = ConexionRemoto.conectar(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                int tipogsto = rs.getInt("g_moneda");
                if (tipogsto == 1) {
                    totalGS = rs.getDouble("total");
                } else {
                    totalUs = rs.getDouble("total");
                }
            }
            this.txtGastoOperativoHVn.setText(ut.cambDecimal(totalGS));
            this.txtGastoOperativoHVnUs.setText(ut.cambDecimal(totalUs));
            
           
            // --- SUMAR LOS TOTALES Y MOSTRARLOS EN txtTotalGasto ---
            double totalGastos = totalGS + ut.cambNumero(txtGastoOperativo.getText());
            txtTotalGasto.setText(ut.cambDecimal(totalGastos));
            // --- CALCULAR GANANCIA NETA ---
            double gananciaNeta = ut.cambNumero(txtGananciaBrutaGuaranies.getText()) - totalGastos;
            txtGananciaNeta.setText(ut.cambDecimal(gananciaNeta));
        } catch (Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Wraps tabla_cab with swingbits filtering, opened by a right click on a column header, and
     * installs a sorter that uses Comparador on every column. Each press of FILTRO builds a new
     * sorter over the current model.
     */
    public void aplicarSorter() {
        JTable tb = TableRowFilterSupport.forTable(this.tabla_cab).searchable(true).enableRightClick(true).apply();
        final TableRowSorter sorter = new TableRowSorter(tb.getModel());
        for (int i = 0; i < tb.getColumnCount(); i++) {
            sorter.setComparator(i, new Comparador());
        }
// Listener para detectar cambios en el filtro
        sorter.addRowSorterListener(new RowSorterListener() {
            @Override
            public void sorterChanged(RowSorterEvent e) {
                // Skips events raised while busCuota reloads the model; the reload ends with its
                // own recount.
                if (!actualizandoTabla) {
                    calculoTabla();
                }
            }
        });
        tb.setRowSorter(sorter);

    }

    /**
     * Recomputes the per-currency labels from the rows tabla_cab shows. With a row sorter
     * installed, getRowCount and getValueAt cover only rows that pass the filter, so the labels
     * follow the filter. It returns at once while a reload or another recount is under way.
     * Example: visible rows of 100.000 Gs costing 60.000 and 500 USD costing 300 give Gs
     * 100.000/60.000/40.000 and USD 500/300/200, one row each.
     */
    private void calculoTabla() {
        if (actualizandoTabla) {
            return;
        }
        actualizandoTabla = true;
        int cantguarani = 0;
        int cantdolar = 0;
        double guaraniesA = 0, dolaresA = 0;
        double com_guaraniesA = 0, com_dolaresA = 0;
        double gan_guaraniesA = 0, gan_dolaresA = 0;
        int columna_Gs = 6;
        int columna_US = 7;
        int columna_compra = 5;
        for (int i = 0; i < tabla_cab.getRowCount(); i++) {
            double gs = ut.cambNumero(tabla_cab.getValueAt(i, columna_Gs).toString());
            double us = ut.cambNumero(tabla_cab.getValueAt(i, columna_US).toString());

            if (gs > 0) {
                guaraniesA = guaraniesA + gs;
                // Cost is read from column 5, which holds the row's cost in its own currency.
                com_guaraniesA = com_guaraniesA + ut.cambNumero(tabla_cab.getValueAt(i, columna_compra).toString());
                // Profit is the running sale sum minus the running cost sum, so after the last
                // guarani row it equals total sale minus total cost.
                gan_guaraniesA = guaraniesA - com_guaraniesA;
                cantguarani = cantguarani + 1;
            }
            if (us > 0) {
                dolaresA = dolaresA + us;
                com_dolaresA = com_dolaresA + ut.cambNumero(tabla_cab.getValueAt(i, columna_compra).toString());
                gan_dolaresA = dolaresA - com_dolaresA;
                cantdolar = cantdolar + 1;
            }
        }
        txtVentaGuaranies.setText(ut.cambDecimal(guaraniesA));
        txtVentaDolar.setText(ut.cambDecimal(dolaresA));
        txtCompraGuaranies.setText(ut.cambDecimal(com_guaraniesA));
        txtCompraDolar.setText(ut.cambDecimal(com_dolaresA));
        txtGananciaBrutaGuaranies.setText(ut.cambDecimal(gan_guaraniesA));
        txtGananciaBrutaDolar.setText(ut.cambDecimal(gan_dolaresA));
        txtCantidadDolar.setText(cantdolar + "");
        txtCantidadGuaranies.setText(cantguarani + "");
        actualizandoTabla = false;
    }

    /**
     * Stores the user code and object; the login flag is not kept.
     */
    public void Login(int usuari, boolean login, UsuarioVO usua) {
        usu = usua;
        usuario = usuari;
    }

    /**
     * Shared key handler for the hidden date fields and the detail table. F3 clicks the client
     * search button and F11 clicks SALIR, so both keys behave exactly as those buttons do.
     */
    private void botonGen(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_F3) {
            this.btnVercli.doClick();
        }
        if (e.getKeyCode() == KeyEvent.VK_F11) {
            btnSalir.doClick();
        }
    }

    /**
     * Recounts overdue installments per client. The first query counts unpaid installments due
     * before today, grouped by client, and each result becomes one UPDATE of
     * cli_cantcuotasatrasadas matched on trimmed, upper-cased cedula. All updates are joined into
     * one script and run through ut.executeSQLB after the reading connection is closed. Clients
     * with no overdue installment get no update, so their stored count stays as it was.
     */
    private void actualizaAtrazosClientes() {
        String sql = "";
        String fecha = ut.fechaActual();
        try (Connection con = Conexion.conectar()) {
            // Due dates are dd/MM/yyyy text, so both sides go through to_timestamp before
            // comparing; fechaActual supplies today in the same form.
            String sql1 = "select count(vcta_nro) as num ,"
                    + " vcta_cliente from vencuota where to_timestamp(vcta_fechavenci, 'dd/MM/yyyy')  "
                    + " < to_timestamp('" + fecha + "', 'dd/MM/yyyy') "
                    + "and vcta_pagado = 0 group by vcta_cliente ";
            try (PreparedStatement ps = con.prepareStatement(sql1)) {
                ResultSet rs = ps.executeQuery();
                int i = 0;
                while (rs.next()) {
                    sql = sql + "update clientes set cli_cantcuotasatrasadas = " + rs.getInt("num") + "  where trim(upper(cli_cedula)) = trim(upper('" + String.valueOf(rs.getString("vcta_cliente")).replace("'", "''") + "'));";
                    i++;
                    System.out.println(i + " " + rs.getInt("num") + "  " + rs.getString("vcta_cliente"));
                }
                ps.close();
                rs.close();
                con.close();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Error ");
            ex.printStackTrace();
        }
        System.out.println(sql);
        ut.executeSQLB(sql);
    }

    /**
     * Maps a currency name to 0 GUARANIES, 1 DOLARES, 2 REALES, 3 PESOS or 4 EUROS. Any other name
     * also gives 0, and a null name throws NullPointerException. This numbering is one below the
     * ver_moneda codes used in the queries here, where 1 is guaranies and 2 dollars.
     */
    public static int monedaString(String nombre) {
        int moneda = 0;
        if (nombre.equals("GUARANIES")) {
            moneda = 0;
        }
        if (nombre.equals("DOLARES")) {
            moneda = 1;
        }
        if (nombre.equals("REALES")) {
            moneda = 2;
        }
        if (nombre.equals("PESOS")) {
            moneda = 3;
        }
        if (nombre.equals("EUROS")) {
            moneda = 4;
        }

        return moneda;
    }

    /**
     * Suffix text for a currency code: 1 guaranies, 2 dollars, 3 real. Every other value, 0 and 4
     * included, gives the euro text.
     */
    private String saberMoneda(int moneda) {
        String volver = "";
        if (moneda == 1) {
            volver = " (CUENTA EN GUARANIES)";
        } else if (moneda == 2) {
            volver = " (CUENTA EN DOLARES)";
        } else if (moneda == 3) {
            volver = " (CUENTA EN REAL)";
        } else {
            volver = " (CUENTA EN EURO)";
        }
        return volver;
    }

    /**
     * Currency of the vehicle whose pro_codori equals the chassis, read through the static DB
     * helper. It returns 0 when no product matches or the lookup fails, and the connection is
     * released in finally on either path. asignarGastos uses it to convert an expense into the
     * vehicle's currency.
     */
    public static int monedavehi(String chasis) {
        int volver = 0;
        try {
            DB.conecta();
            String sql = "SELECT pro_moneda FROM productos where pro_codori = '" + chasis.replace("'", "''") + "'";
            DB.executeSQLQuery(sql);
            System.out.println("monedavehi -> " + sql);
            if (DB.resultset.next()) {
                volver = DB.resultset.getInt("pro_moneda");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DB.desconecta();
        }
        return volver;
    }

    /**
     * Location code set by the most recent constructor call. It is static, so all instances share
     * it. busCuota filters on it, and a cancellation records the stock movement under it.
     */
    private static int ubi = 0;
    private int codigoIngreso;
    private int codigooperacion = 0;
    private ButtonGroup bgCuotas;

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        bgCuotas = new javax.swing.ButtonGroup();
        txtDias1 = new javax.swing.JTextField();
        jLabel32 = new javax.swing.JLabel();
        chkUltimoPago = new javax.swing.JCheckBox();
        // These two choosers use the dd/MM/yyyy pattern with an input mask and start hidden
        // further down; chkUltimoPago toggles their visibility, and their editors get their own
        // key listeners below.
        txtDesdeBloqueado = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaBloqueado = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla_cab = new javax.swing.JTable();
        btnSalir = new javax.swing.JButton();
        txtCodCliente = new javax.swing.JTextField();
        btnVercli = new javax.swing.JButton();
        txtCliNombre = new javax.swing.JTextField();
        chkCliente = new javax.swing.JCheckBox();
        jButtonBuscar = new javax.swing.JButton();
        btnImprimir1 = new javax.swing.JButton();
        txtDesdeFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        txtHastaFecha = new com.toedter.calendar.JDateChooser("dd/MM/yyyy", "##/##/####", ' ');
        jComboBoxMoneda1 = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        tbnCancelar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        txtCantidadDolar = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtCompraDolar = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtGananciaBrutaDolar = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lbCantclientes5 = new javax.swing.JLabel();
        lbCantclientes6 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lbCantclientes7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lbCantclientes8 = new javax.swing.JLabel();
        txtVentaDolar = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        txtCotizacion = new javax.swing.jTextFieldDouble();
        jButton2 = new javax.swing.JButton();
        jLabel28 = new javax.swing.JLabel();
        txtGastoOperativoUs = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtGastoOperativoHVnUs = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        txtCantidadGuaranies = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtCompraGuaranies = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtGananciaBrutaGuaranies = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        lbCantclientes13 = new javax.swing.JLabel();
        lbCantclientes14 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        lbCantclientes15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        lbCantclientes16 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtGastoOperativoHVn = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        txtGananciaNeta = new javax.swing.JLabel();
        txtVentaGuaranies = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        btnBuscarGasto = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        txtGastoOperativo = new javax.swing.JLabel();
        txtTotalGasto = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        cmbTIPO = new javax.swing.JComboBox<>();
        jScrollPane2 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        txtchasis = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        txtcompletador = new javax.swing.JTextField();
        cbtipocliente = new javax.swing.JComboBox<>();
        txtobservacion = new javax.swing.JTextField();
        checkProductos = new javax.swing.JCheckBox();
        txtProd = new javax.swing.JTextField();
        btnFiltro = new javax.swing.JButton();
        cmbCopias = new javax.swing.JComboBox<>();
        jButton6 = new javax.swing.JButton();

        txtDias1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDias1FocusGained(evt);
            }
        });
        txtDias1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDias1KeyPressed(evt);
            }
        });

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel32.setText("DIAS");

        chkUltimoPago.setBackground(new java.awt.Color(204, 204, 204));
        chkUltimoPago.setText("FILTRO ULTIMO PAGO");
        chkUltimoPago.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkUltimoPagoActionPerformed(evt);
            }
        });

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INFORME - VENTAS POR REPUESTOS");
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(204, 204, 204));
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tabla_cab.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        // Empty placeholder model; tabPopular replaces it with the shared modelo right after
        // initComponents.
        tabla_cab.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tabla_cab.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabla_cabMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tabla_cabMouseEntered(evt);
            }
        });
        tabla_cab.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                tabla_cabPropertyChange(evt);
            }
        });
        tabla_cab.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tabla_cabKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tabla_cabKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tabla_cab);

        jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 104, 1260, 359));

        btnSalir.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/Go-back red - copia.png"))); // NOI18N
        btnSalir.setText("SALIR");
        btnSalir.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel1.add(btnSalir, new org.netbeans.lib.awtextra.AbsoluteConstraints(1017, 739, 140, -1));

        txtCodCliente.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        txtCodCliente.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // "0" is the no-client value: busCuota ignores the client filter while the field holds it.
        txtCodCliente.setText("0");
        txtCodCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCodClienteFocusGained(evt);
            }
        });
        txtCodCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCodClienteKeyTyped(evt);
            }
        });
        jPanel1.add(txtCodCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(97, 8, 294, -1));

        btnVercli.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        btnVercli.setText("F3 VER");
        btnVercli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVercliActionPerformed(evt);
            }
        });
        btnVercli.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnVercliKeyPressed(evt);
            }
        });
        jPanel1.add(btnVercli, new org.netbeans.lib.awtextra.AbsoluteConstraints(397, 10, -1, 20));

        txtCliNombre.setEditable(false);
        txtCliNombre.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jPanel1.add(txtCliNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(475, 8, 280, -1));

        chkCliente.setBackground(new java.awt.Color(204, 204, 204));
        chkCliente.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        chkCliente.setText("CLIENTE");
        chkCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkClienteActionPerformed(evt);
            }
        });
        jPanel1.add(chkCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 9, 77, -1));

        jButtonBuscar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jButtonBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        jButtonBuscar.setText("BUSCAR");
        jButtonBuscar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButtonBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBuscarActionPerformed(evt);
            }
        });
        jPanel1.add(jButtonBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(1160, 10, 100, 50));

        btnImprimir1.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        btnImprimir1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/sheet-of-paper - copia.png"))); // NOI18N
        btnImprimir1.setText("IMP. LISTA");
        btnImprimir1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        btnImprimir1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimir1ActionPerformed(evt);
            }
        });
        jPanel1.add(btnImprimir1, new org.netbeans.lib.awtextra.AbsoluteConstraints(857, 739, 140, -1));

        // Both dates start at today; formWindowOpened then moves the start to the first day of the
        // month.
        txtDesdeFecha.setDate(new Date());
        txtDesdeFecha.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jPanel1.add(txtDesdeFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 40, 120, -1));

        txtDesdeBloqueado.setVisible(false);
        ((JTextField) txtDesdeBloqueado.getDateEditor().getUiComponent()).addKeyListener(new  KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the hidden start-date editor moves focus to the hidden end date and
                // reruns busCuota. Every key is also passed to botonGen for F3 and F11.
                if(e.getKeyChar()=='\n'){
                    txtHastaBloqueado.getDateEditor().getUiComponent().requestFocus();
                    busCuota();
                }
                botonGen(e);
            }
        });

        txtHastaFecha.setDate(new Date());
        txtHastaFecha.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jPanel1.add(txtHastaFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(1010, 40, 140, -1));

        txtHastaBloqueado.setVisible(false);
        ((JTextField) txtHastaBloqueado.getDateEditor().getUiComponent()).addKeyListener(new  KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter in the hidden end-date editor reruns busCuota; F3 and F11 work here too
                // through botonGen.
                if(e.getKeyChar()=='\n'){
                    busCuota();
                }
                botonGen(e);
            }
        });

        jComboBoxMoneda1.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jComboBoxMoneda1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "GUARANI", "DOLAR" }));
        jComboBoxMoneda1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxMoneda1ItemStateChanged(evt);
            }
        });
        jPanel1.add(jComboBoxMoneda1, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 10, 120, -1));

        jButton1.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint16.png"))); // NOI18N
        jButton1.setText("REIMPRIMIR");
        jButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(557, 739, 140, -1));

        tbnCancelar.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        tbnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/delete1 - copia.png"))); // NOI18N
        tbnCancelar.setText("ANULAR");
        tbnCancelar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        tbnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tbnCancelarActionPerformed(evt);
            }
        });
        jPanel1.add(tbnCancelar, new org.netbeans.lib.awtextra.AbsoluteConstraints(707, 739, 140, -1));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "DOLARES", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Roboto", 0, 11))); // NOI18N
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtCantidadDolar.setBackground(new java.awt.Color(204, 204, 204));
        txtCantidadDolar.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtCantidadDolar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCantidadDolar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtCantidadDolar.setOpaque(true);
        jPanel2.add(txtCantidadDolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 60, 19));

        jLabel1.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel1.setText("TOT. VENTA");
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, 10));

        jLabel2.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel2.setText("CANTIDAD");
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 60, 10));

        jLabel3.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel3.setText("TOT. COMPRA");
        jPanel2.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 130, 10));

        txtCompraDolar.setBackground(new java.awt.Color(204, 204, 204));
        txtCompraDolar.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtCompraDolar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCompraDolar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtCompraDolar.setOpaque(true);
        jPanel2.add(txtCompraDolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 30, 130, 19));

        jLabel5.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel5.setText("TOT. GANANCIA BRUTA");
        jPanel2.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 20, 130, 10));

        txtGananciaBrutaDolar.setBackground(new java.awt.Color(204, 204, 204));
        txtGananciaBrutaDolar.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGananciaBrutaDolar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGananciaBrutaDolar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGananciaBrutaDolar.setOpaque(true);
        jPanel2.add(txtGananciaBrutaDolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 30, 110, 19));

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "GUARANIES")); // NOI18N
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCantclientes5.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes5.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes5.setOpaque(true);
        jPanel3.add(lbCantclientes5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 36, 60, 19));

        lbCantclientes6.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes6.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes6.setOpaque(true);
        jPanel3.add(lbCantclientes6, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 36, 130, 19));

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel4.setText("TOT. VENTA");
        jPanel3.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 130, 10));

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel6.setText("CANTIDAD");
        jPanel3.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 10));

        jLabel7.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel7.setText("TOT. COMPRA");
        jPanel3.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, 130, 10));

        lbCantclientes7.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes7.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes7.setOpaque(true);
        jPanel3.add(lbCantclientes7, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 36, 130, 19));

        jLabel8.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel8.setText("TOT. GANANCIA");
        jPanel3.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, 130, 10));

        lbCantclientes8.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes8.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes8.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes8.setOpaque(true);
        jPanel3.add(lbCantclientes8, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 36, 130, 19));

        jPanel2.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 420, 500, 60));

        txtVentaDolar.setBackground(new java.awt.Color(204, 204, 204));
        txtVentaDolar.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtVentaDolar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtVentaDolar.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtVentaDolar.setOpaque(true);
        jPanel2.add(txtVentaDolar, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 90, 19));

        jLabel22.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel22.setText("CAMBIO");
        jPanel2.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 10, 70, 10));
        jPanel2.add(txtCotizacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 30, 70, -1));

        jButton2.setText("SUMAR");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 30, -1, -1));

        jLabel28.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel28.setText("TOT. GASTO OPERATIVO  US");
        jPanel2.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 50, 130, 20));

        txtGastoOperativoUs.setBackground(new java.awt.Color(204, 204, 204));
        txtGastoOperativoUs.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGastoOperativoUs.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGastoOperativoUs.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGastoOperativoUs.setOpaque(true);
        jPanel2.add(txtGastoOperativoUs, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, 130, 19));

        jLabel30.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel30.setText("TOT. GASTO OPERATIVO");
        jPanel2.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 50, 130, 20));

        txtGastoOperativoHVnUs.setBackground(new java.awt.Color(204, 204, 204));
        txtGastoOperativoHVnUs.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGastoOperativoHVnUs.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGastoOperativoHVnUs.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGastoOperativoHVnUs.setOpaque(true);
        jPanel2.add(txtGastoOperativoHVnUs, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 70, 110, 20));

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 633, 540, 97));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "GUARANIES", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Roboto", 0, 11))); // NOI18N
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtCantidadGuaranies.setBackground(new java.awt.Color(204, 204, 204));
        txtCantidadGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtCantidadGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCantidadGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtCantidadGuaranies.setOpaque(true);
        jPanel4.add(txtCantidadGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 60, 19));

        jLabel10.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel10.setText("CANTIDAD");
        jPanel4.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 58, 60, 10));

        jLabel11.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel11.setText("TOT. COMPRA");
        jPanel4.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, 130, 10));

        txtCompraGuaranies.setBackground(new java.awt.Color(204, 204, 204));
        txtCompraGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtCompraGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtCompraGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtCompraGuaranies.setOpaque(true);
        jPanel4.add(txtCompraGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 130, 19));

        jLabel12.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel12.setText("TOT. GANANCIA BRUTA");
        jPanel4.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 130, 10));

        txtGananciaBrutaGuaranies.setBackground(new java.awt.Color(204, 204, 204));
        txtGananciaBrutaGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGananciaBrutaGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGananciaBrutaGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGananciaBrutaGuaranies.setOpaque(true);
        jPanel4.add(txtGananciaBrutaGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 30, 130, 19));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true), "GUARANIES")); // NOI18N
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbCantclientes13.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes13.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes13.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes13.setOpaque(true);
        jPanel5.add(lbCantclientes13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 36, 60, 19));

        lbCantclientes14.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes14.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes14.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes14.setOpaque(true);
        jPanel5.add(lbCantclientes14, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 36, 130, 19));

        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel13.setText("TOT. VENTA");
        jPanel5.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 130, 10));

        jLabel14.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel14.setText("CANTIDAD");
        jPanel5.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 60, 10));

        jLabel15.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel15.setText("TOT. COMPRA");
        jPanel5.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, 130, 10));

        lbCantclientes15.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes15.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes15.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes15.setOpaque(true);
        jPanel5.add(lbCantclientes15, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 36, 130, 19));

        jLabel16.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel16.setText("TOT. GANANCIA");
        jPanel5.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, 130, 10));

        lbCantclientes16.setBackground(new java.awt.Color(204, 204, 204));
        lbCantclientes16.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        lbCantclientes16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbCantclientes16.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        lbCantclientes16.setOpaque(true);
        jPanel5.add(lbCantclientes16, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 36, 130, 19));

        jPanel4.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 426, 500, 60));

        jLabel19.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel19.setText("TOT. GASTO OPERATIVO HVN");
        jPanel4.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 10, 140, 20));

        txtGastoOperativoHVn.setBackground(new java.awt.Color(204, 204, 204));
        txtGastoOperativoHVn.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGastoOperativoHVn.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGastoOperativoHVn.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGastoOperativoHVn.setOpaque(true);
        jPanel4.add(txtGastoOperativoHVn, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 30, 130, 19));

        jLabel21.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel21.setText("GANANCIA NETA");
        jPanel4.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 50, 130, -1));

        txtGananciaNeta.setBackground(new java.awt.Color(204, 204, 204));
        txtGananciaNeta.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGananciaNeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGananciaNeta.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGananciaNeta.setOpaque(true);
        jPanel4.add(txtGananciaNeta, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 70, 130, 19));

        txtVentaGuaranies.setBackground(new java.awt.Color(204, 204, 204));
        txtVentaGuaranies.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtVentaGuaranies.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtVentaGuaranies.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtVentaGuaranies.setOpaque(true);
        jPanel4.add(txtVentaGuaranies, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 130, 19));

        jLabel9.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel9.setText("TOT. VENTA");
        jPanel4.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 130, 10));

        btnBuscarGasto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/search16.png"))); // NOI18N
        btnBuscarGasto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarGastoActionPerformed(evt);
            }
        });
        jPanel4.add(btnBuscarGasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 30, -1, 20));

        jLabel18.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel18.setText("TOT. GASTO OPERATIVO");
        jPanel4.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 130, 20));

        txtGastoOperativo.setBackground(new java.awt.Color(204, 204, 204));
        txtGastoOperativo.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtGastoOperativo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtGastoOperativo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtGastoOperativo.setOpaque(true);
        jPanel4.add(txtGastoOperativo, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 30, 120, 19));

        txtTotalGasto.setBackground(new java.awt.Color(204, 204, 204));
        txtTotalGasto.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        txtTotalGasto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtTotalGasto.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtTotalGasto.setOpaque(true);
        jPanel4.add(txtTotalGasto, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 130, 19));

        jLabel20.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        jLabel20.setText("TOT. GASTO");
        jPanel4.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 130, 14));

        jPanel1.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 630, 720, 97));

        jLabel17.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(153, 0, 0));
        jLabel17.setText("F5 - CAMBIAR TIPO");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 736, 145, 30));

        cmbTIPO.setFont(new java.awt.Font("Roboto", 0, 10)); // NOI18N
        // busCuota maps index 1 to ver_tipo 0 and index 2 to ver_tipo 1, so the order of the items
        // matters. A selection change reruns the query.
        cmbTIPO.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "CONTADO", "CREDITO" }));
        cmbTIPO.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTIPOItemStateChanged(evt);
            }
        });
        cmbTIPO.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cmbTIPOFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                cmbTIPOFocusLost(evt);
            }
        });
        cmbTIPO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTIPOActionPerformed(evt);
            }
        });
        cmbTIPO.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTIPOKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cmbTIPOKeyReleased(evt);
            }
        });
        jPanel1.add(cmbTIPO, new org.netbeans.lib.awtextra.AbsoluteConstraints(1010, 10, 140, -1));

        tabla.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        // Placeholder; tablePopulaDetalle swaps in modelodetalle with its own columns.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        tabla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tablaKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tabla);

        jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 497, 1260, 130));

        txtchasis.setToolTipText("LA BUSQUEDA SERA EN GENERAL !!!");
        txtchasis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtchasisActionPerformed(evt);
            }
        });
        txtchasis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtchasisKeyReleased(evt);
            }
        });
        jPanel1.add(txtchasis, new org.netbeans.lib.awtextra.AbsoluteConstraints(428, 40, 132, -1));

        jLabel24.setText("HASTA");
        jPanel1.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(950, 40, 60, 20));

        jLabel25.setText("DESDE");
        jPanel1.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 40, 50, 20));

        jLabel26.setText("MONEDA");
        jPanel1.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 10, -1, 20));

        jLabel27.setText("TIPO V.");
        jPanel1.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(950, 10, 50, 20));

        jLabel29.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel29.setText("CHASIS + ENTER");
        jPanel1.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(329, 41, 93, 20));

        jLabel23.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jLabel23.setText("COMPLETADOR + ENTER");
        jPanel1.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 44, -1, -1));

        txtcompletador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtcompletadorActionPerformed(evt);
            }
        });
        jPanel1.add(txtcompletador, new org.netbeans.lib.awtextra.AbsoluteConstraints(149, 40, 174, -1));

        // In busCuota, index 1 excludes the fixed cedula and index 2 keeps only that cedula. A
        // change clicks BUSCAR, which refreshes the expense labels too.
        cbtipocliente.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TODOS", "CLIENTES", "EMPRESA" }));
        cbtipocliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbtipoclienteActionPerformed(evt);
            }
        });
        jPanel1.add(cbtipocliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(566, 40, 186, -1));

        txtobservacion.setEditable(false);
        txtobservacion.setBackground(new java.awt.Color(204, 255, 204));
        txtobservacion.setFont(new java.awt.Font("Roboto", 0, 12)); // NOI18N
        jPanel1.add(txtobservacion, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 469, 1260, -1));

        checkProductos.setBackground(new java.awt.Color(204, 204, 204));
        checkProductos.setText("PRODUCTO:");
        jPanel1.add(checkProductos, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 71, 126, -1));

        txtProd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtProdActionPerformed(evt);
            }
        });
        jPanel1.add(txtProd, new org.netbeans.lib.awtextra.AbsoluteConstraints(149, 70, 407, -1));

        btnFiltro.setText("FILTRO");
        btnFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFiltroActionPerformed(evt);
            }
        });
        jPanel1.add(btnFiltro, new org.netbeans.lib.awtextra.AbsoluteConstraints(159, 739, -1, -1));

        // Index 0 prints one copy of a reprint; any other index prints two.
        cmbCopias.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "UNA COPIA", "DOS COPIAS" }));
        jPanel1.add(cmbCopias, new org.netbeans.lib.awtextra.AbsoluteConstraints(237, 740, 150, -1));

        jButton6.setFont(new java.awt.Font("Roboto", 0, 11)); // NOI18N
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/graficos/reprint16.png"))); // NOI18N
        jButton6.setText("REIMP FACTURA");
        jButton6.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(405, 739, 140, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 1501, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
                .addContainerGap())
        );

        setSize(new java.awt.Dimension(1304, 794));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sets the start date to the first day of the current month and leaves the end date at today.
     * It then fills the list and the two expense blocks in the order recuperarGastosHVn depends
     * on.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // el filtro "desde" arranca en el primer dia del mes actual
        String[] fec = ut.fechaActual().trim().split("/");
        // Today's string is split on slashes as dd/MM/yyyy, and the day is replaced by 01 while
        // month and year are kept; a day of 15 becomes 01.
        String fech = "01" + '/' + fec[1] + '/' + fec[2];
        txtDesdeFecha.setDate(ut.stringData(fech));

        busCuota();
        recuperarGastos();
        recuperarGastosHVn();
    }//GEN-LAST:event_formWindowOpened

    /**
     * The checkboxes are cleared first because modelo is static and a reopened dialog would
     * otherwise show them still ticked.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        desmarcar();
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    private void txtCodClienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodClienteFocusGained
        txtCodCliente.selectAll();
    }//GEN-LAST:event_txtCodClienteFocusGained

    private void txtCodClienteKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyTyped
        ut.Alfanumerico(evt);
    }//GEN-LAST:event_txtCodClienteKeyTyped

    /**
     * Enter with a code other than blank or "0" looks the client up. A found client shows as
     * APELLIDO, NOMBRE in upper case and reruns busCuota, while an unknown one clears the name and
     * warns without refreshing. Blank or "0" resets the field to "0" and clears the name, which
     * turns the client filter off for the next query. F3 opens the search dialog.
     */
    private void txtCodClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!txtCodCliente.getText().equals("") && !ut.trim(txtCodCliente.getText()).equals("0")) {

                clientes = new ClienteVO();
                clientes.setCedula(this.txtCodCliente.getText());
                clientes = DAOCliente.buscarClienteReducido(clientes);
                // A code of 0 or below means no client matched.
                if (clientes.getCodigo() > 0) {
                    this.txtCliNombre.setText(clientes.getApellido().trim().toUpperCase() + ", " + clientes.getNombre().trim().toUpperCase());
                    busCuota();
                } else {
                    this.txtCliNombre.setText("");
                    JOptionPane.showMessageDialog(this, "Cliente no encontrado");
                }
            } else {
                this.txtCodCliente.setText("0");
                this.txtCliNombre.setText("");

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_F3) {
            this.btnVercli.doClick();
        }
    }//GEN-LAST:event_txtCodClienteKeyPressed

    /**
     * Opens the client search as a modal child of this dialog with origin 1. show() on a modal
     * dialog returns only once it is closed.
     */
    private void btnVercliActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVercliActionPerformed
        buscacli = new DlgBuscadorCiente(this, true, "Busca Clientes");
        buscacli.setOrigen(1);
        buscacli.show();
    }//GEN-LAST:event_btnVercliActionPerformed

    private void btnVercliKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnVercliKeyPressed
    }//GEN-LAST:event_btnVercliKeyPressed

    /**
     * Switching the filter either way resets the code to "0", so busCuota ignores the client until
     * another code is entered.
     */
    private void chkClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkClienteActionPerformed
        if (this.chkCliente.isSelected()) {
            this.txtCodCliente.setEnabled(true);
            this.txtCodCliente.setText("0");
            this.btnVercli.setEnabled(true);
            this.txtCodCliente.requestFocus();
        } else {
            this.txtCodCliente.setEnabled(false);
            this.txtCodCliente.setText("0");
            this.txtCliNombre.setText("");
            this.btnVercli.setEnabled(false);
        }

    }//GEN-LAST:event_chkClienteActionPerformed

    /**
     * Unticks column 13 on every row of the shared model, last row first.
     */
    private void desmarcar() {
        for (int s = (modelo.getRowCount() - 1); s >= 0; s--) {
            modelo.setValueAt(false, s, 13);
        }
    }
    /**
     * A single click loads the lines of the clicked sale into the detail table and shows its
     * observation. Code and observation are read from the selected view row. Any exception, such
     * as one raised when no row is selected, is swallowed.
     */
    private void tabla_cabMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla_cabMouseClicked
        if (evt.getClickCount() == 1 && tabla_cab.getRowCount() > 0) {
            try {
                String cod = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim();
                String obs = (String) tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 16);
                // The detail is cleared first because pasarPro only appends.
                limpiardetalle();
                pasarPro(cod);
                txtobservacion.setText("OBSERVACION: " + obs);
            } catch (Exception e) {
            }
        }
    }//GEN-LAST:event_tabla_cabMouseClicked

    public void actualizarTotal() {
        double totalcompra = 0d;
        int cantidad = 0;
        for (int s = 0; s < tabla_cab.getRowCount(); s++) {
            boolean estado = (boolean) tabla_cab.getValueAt(s, 13);
            if (estado == true && tabla_cab.getValueAt(s, 12).toString().trim().equals("PENDIENTE PAGO")) {
                totalcompra += ut.cambNumero(tabla_cab.getValueAt(s, 6).toString());
                cantidad = cantidad + 1;

            }
        }
    }

    public void actualizarTotalContado() {
        double totalcompra = 0d;
        int cantidad = 0;
        for (int s = 0; s < tabla_cab.getRowCount(); s++) {
            boolean estado = (boolean) tabla_cab.getValueAt(s, 13);
            if (estado == true && tabla_cab.getValueAt(s, 12).toString().trim().equals("")) {
                totalcompra += ut.cambNumero(tabla_cab.getValueAt(s, 6).toString());
                cantidad = cantidad + 1;

            }
        }
    }
    private void tabla_cabMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabla_cabMouseEntered
    }//GEN-LAST:event_tabla_cabMouseEntered

    private void txtCodClienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodClienteKeyReleased
    }//GEN-LAST:event_txtCodClienteKeyReleased

    /**
     * Refreshes the list and both expense blocks in the order recuperarGastosHVn needs. It then
     * empties the detail, because the header selection no longer holds after reloading.
     */
    private void jButtonBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonBuscarActionPerformed
        busCuota();
        recuperarGastos();
        recuperarGastosHVn();


        limpiardetalle();
    }//GEN-LAST:event_jButtonBuscarActionPerformed

    /**
     * Exports the header table to PDF through ut.exportarTablaAPDF, but only when it has rows.
     */
    private void btnImprimir1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimir1ActionPerformed
        if (tabla_cab.getRowCount() > 0) {
            ut.exportarTablaAPDF(tabla_cab, this, "INFORME - VENTAS POR REPUESTOS");
        }
    }//GEN-LAST:event_btnImprimir1ActionPerformed

    private void txtDias1FocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDias1FocusGained
    }//GEN-LAST:event_txtDias1FocusGained

    private void txtDias1KeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDias1KeyPressed
    }//GEN-LAST:event_txtDias1KeyPressed


    /**
     * Shows or hides the two extra date choosers together, following the checkbox state.
     */
    private void chkUltimoPagoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkUltimoPagoActionPerformed
        if (chkUltimoPago.isSelected()) {
            txtDesdeBloqueado.setVisible(true);
            txtHastaBloqueado.setVisible(true);
        } else {
            txtDesdeBloqueado.setVisible(false);
            txtHastaBloqueado.setVisible(false);
        }
    }//GEN-LAST:event_chkUltimoPagoActionPerformed

    /**
     * After confirmation, reprints the internal sale note of the selected sale. Header and lines
     * are read again from the database by sale code, not taken from the table, and printed once or
     * twice as cmbCopias says.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        DialogoAviso ds = new DialogoAviso(this, true, "Desea reimprimir nota de venta!!!");
        ds.show();
        if (ds.getReturnStatus() == DialogoAviso.RET_OK) {
            String codigo = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim();
            Ventarepuesto_cabVO ventarepuesto_cab = DAOVentarepuesto_cab.buscaVentarepuesto_cab(Integer.parseInt(codigo));
            List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(Integer.parseInt(codigo));
            if (cmbCopias.getSelectedIndex() == 0) {
                imprimir(ventarepuesto_cab, listado);
            } else {
                imprimir(ventarepuesto_cab, listado);
                imprimir(ventarepuesto_cab, listado);
            }
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Cancels the selected sale after asking for a motive. A cancelled prompt returns null, and
     * the motive must have more than five characters after trimming: "error" is refused, "cliente
     * desiste" accepted. Nothing changes when the motive is refused.
     */
    private void tbnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbnCancelarActionPerformed
        String motivoExo = JOptionPane.showInputDialog(null, "INGRESAR MOTIVO DE LA ANULACION");
        if (motivoExo != null && motivoExo.trim().length() > 5) {
            String codigoCab = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim();
            // The lines are read before the header is marked deleted, and the same list is printed
            // on the return note afterwards.
            List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(Integer.parseInt(codigoCab));
            // Each detail line returns its quantity to stock and records a stock movement for this
            // location. Then the header is marked deleted once, with user, PC, date and motive,
            // also for a sale with no lines.
            for (int i = 0; i < listado.size(); i++) {
                Ventarepuesto_detVO ventarepuesto_det = listado.get(i);
                Productos_repuestoVO productos = new Productos_repuestoVO();
                productos.setPrr_codigo(ventarepuesto_det.getVrd_codigopro());
                productos.setPrr_stock(ventarepuesto_det.getVrd_cantidad());
                DAOVentarepuesto_det.aumentaStock(productos);
                DAOMovimiento_stock.modify(ubi, ventarepuesto_det.getVrd_id_pro(), productos.getPrr_stock());
            }
            // Only the code and the deletion fields are set. DAOVentarepuesto_cab.delete receives
            // this object with borrado 1, the user from Login, the PC name, today and the trimmed
            // motive.
            Ventarepuesto_cabVO ventarepuesto_cab = new Ventarepuesto_cabVO();
            ventarepuesto_cab.setVer_codigo(Integer.parseInt(codigoCab));
            ventarepuesto_cab.setVer_borrado(1);
            ventarepuesto_cab.setVer_usuarioborrado(usuario);
            ventarepuesto_cab.setVer_pcborrado(ut.nombrePC());
            ventarepuesto_cab.setVer_fechasctborrado(ut.fechaActual());
            ventarepuesto_cab.setVer_motivoborrado(motivoExo.trim());
            DAOVentarepuesto_cab.delete(ventarepuesto_cab);
            // anula gastos_vehiculo y entrasale_repuestos de la venta
            anular(Integer.parseInt(codigoCab), motivoExo);

            // The header is read again after the deletion, so the note prints its stored values.
            // BUSCAR then reloads the list, where the sale no longer appears because busCuota
            // filters on ver_borrado = 0.
            ventarepuesto_cab = DAOVentarepuesto_cab.buscaVentarepuesto_cab(Integer.parseInt(codigoCab));
            imprimirAnulacion(ventarepuesto_cab, listado, motivoExo);
            jButtonBuscar.doClick();
        }
    }//GEN-LAST:event_tbnCancelarActionPerformed

    /**
     * Marks the sale's vehicle expenses deleted on the remote database, matched by gv_repuestos,
     * the column asignarGastos fills with the sale code. A failure there is only printed, so the
     * entrasale_repuestos update still runs. That update stores the motive with quotes doubled and
     * goes through ut.executeSQL.
     */
    private void anular(int venta, String motivoExo) {
        String sql = "UPDATE gastos_vehiculo SET gv_borrado = 1 WHERE gv_repuestos = ?";
        try (Connection conn = ConexionRemoto.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, venta);
            ps.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        String sqlcaja = "UPDATE entrasale_repuestos SET es_motivoanulacion='" + motivoExo.replace("'", "''") + "', es_borrado=1 WHERE es_venta=" + venta;
        ut.executeSQL(sqlcaja);
    }

    private void cmbTIPOFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbTIPOFocusGained
    }//GEN-LAST:event_cmbTIPOFocusGained

    private void cmbTIPOFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cmbTIPOFocusLost
    }//GEN-LAST:event_cmbTIPOFocusLost

    private void cmbTIPOActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbTIPOActionPerformed
    }//GEN-LAST:event_cmbTIPOActionPerformed

    private void cmbTIPOKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTIPOKeyPressed
    }//GEN-LAST:event_cmbTIPOKeyPressed

    private void cmbTIPOKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTIPOKeyReleased
    }//GEN-LAST:event_cmbTIPOKeyReleased

    /**
     * Any currency change reruns the query at once.
     */
    private void jComboBoxMoneda1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBoxMoneda1ItemStateChanged
        busCuota();
    }//GEN-LAST:event_jComboBoxMoneda1ItemStateChanged

    /**
     * Any sale-type change reruns the query at once.
     */
    private void cmbTIPOItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTIPOItemStateChanged
        busCuota();
    }//GEN-LAST:event_cmbTIPOItemStateChanged

    /**
     * A double click on the dialog itself stretches it to the usable screen area reported by the
     * local graphics environment.
     */
    private void formMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
        if (evt.getClickCount() == 2) {
            setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        }
    }//GEN-LAST:event_formMouseClicked

    /**
     * F1 unticks and F2 ticks the SELECCIONAR box on every row. F5 opens FormCambiarTipo for the
     * selected sale, passing its code and the current kind text from column 17 to preselect. The
     * form is modal, so the check of its static actualizar flag runs after it closes, and a value
     * of 1 reloads through BUSCAR.
     */
    private void tabla_cabKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla_cabKeyPressed
        //tecla F1
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            for (int i = (modelo.getRowCount() - 1); i >= 0; i--) {
                modelo.setValueAt(false, i, 13);
            }
            actualizarTotal();
            if (cmbTIPO.getSelectedIndex() == 1) {
                actualizarTotalContado();
            }
        }
        //tecla F2
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            for (int i = (modelo.getRowCount() - 1); i >= 0; i--) {
                modelo.setValueAt(true, i, 13);
            }

            actualizarTotal();
            actualizarTotalContado();
            if (cmbTIPO.getSelectedIndex() == 1) {
                actualizarTotalContado();
            }
        }

        //F5
        if (evt.getKeyCode() == KeyEvent.VK_F5) {
            if (tabla_cab.getRowCount() > 0) {
                String cod = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim();
                // Column 17 holds the reclamo label built by the query (EMPRESA, RECLAMO, USADO
                // TERCEROS or CLIENTE), which is what jcreclamo preselects.
                String estado = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 17).toString().trim();
                FormCambiarTipo abn = new FormCambiarTipo(this, true);
                abn.Login(usuario, true, null);
                abn.txtid_detalle.setText(cod);
                abn.jcreclamo.setSelectedItem(estado);
                abn.show();
                if (FormCambiarTipo.actualizar == 1) {
                    jButtonBuscar.doClick();
                }
            }
        }

    }//GEN-LAST:event_tabla_cabKeyPressed

    private void tabla_cabPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_tabla_cabPropertyChange
        actualizarTotal();
        if (cmbTIPO.getSelectedIndex() == 1) {
            actualizarTotalContado();
        }
    }//GEN-LAST:event_tabla_cabPropertyChange

    /**
     * Also runs when the window is closed with its frame button, which disposes the dialog without
     * going through SALIR.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        desmarcar();
    }//GEN-LAST:event_formWindowClosed

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked

    }//GEN-LAST:event_tablaMouseClicked

    /**
     * F1 on a detail line without a chassis asks for one and stores it, upper-cased and trimmed,
     * on that line. asignarGastos then records the vehicle expense. A line that already has a
     * chassis is refused with a message. After OK or cancel the list reloads and the detail
     * empties, so the sale must be selected again.
     */
    private void tablaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tablaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            String chasisTabla = tabla.getValueAt(tabla.getSelectedRow(), 0).toString().trim();
            if (!chasisTabla.isEmpty()) {
                JOptionPane.showMessageDialog(null, "DETALLE YA CUENTA CON UN GASTO");
            } else {

                JTextField chasis = new JTextField();

                int option = JOptionPane.showConfirmDialog(null, chasis, "INGRESE CHASIS", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
                if (option == JOptionPane.OK_OPTION) {
                    // The id is the vrd_codigo that pasarPro placed in hidden column 9, so it
                    // names exactly the selected line.
                    int id = Integer.parseInt(tabla.getValueAt(tabla.getSelectedRow(), 9).toString());
                    String texto = chasis.getText().toUpperCase().trim();
                    System.out.println("Texto ingresado: " + texto + " id " + id);
                    // The typed chassis is passed as a bound parameter, so quotes in it need no
                    // escaping.
                    String sql = "UPDATE ventarepuesto_det SET vrd_chasis = ? WHERE vrd_codigo = ?";

                    try (Connection conn = Conexion.conectar(); PreparedStatement pst = conn.prepareStatement(sql)) {
                        pst.setString(1, texto);
                        pst.setInt(2, id);

                        pst.executeUpdate();
                        System.out.println("Actualización exitosa.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs before busCuota below because it reads the selected header and detail
                    // rows, which the reload and limpiardetalle reset.
                    asignarGastos(texto);
                } else {
                    System.out.println("Operación cancelada.");
                }
                busCuota();
                limpiardetalle();
            }
        }
        botonGen(evt);
    }//GEN-LAST:event_tablaKeyPressed

    /**
     * Records a detail line as an expense of the vehicle with the given chassis, only for sales to
     * the fixed cedula 3174238. The cedula is the text before the first hyphen in the client
     * column, which the query builds as cedula, " - ", name. The amount is the line TOTAL from
     * detail column 6, converted by ut.aCambio into the vehicle's currency from monedavehi. It
     * inserts a gastos_vehiculo row carrying the sale code and adds the same amount to the
     * vehicle's pro_totalcompra.
     */
    public void asignarGastos(String chasis) {
        // Example: a client cell "3174238 - NAME" splits into "3174238 " and " NAME", and trimming
        // the first piece gives the cedula.
        String[] cliente = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 2).toString().split("-");
        String cedula = cliente[0].trim();
        int idVenta = Integer.parseInt(tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim());
        // Must run before the insert, because it sets the tipo and gasto fields bound to
        // placeholders 8 and 6.
        verEstado(chasis);
        double monto = ut.cambNumero(tabla.getValueAt(tabla.getSelectedRow(), 6).toString().trim());
        // Returns 0 when the chassis matches no product, and that 0 is then passed to ut.aCambio
        // and stored as gv_moneda.
        int monedavehiculo = monedavehi(chasis);
        
        // Any other cedula leaves without writing anything, although the stock state and vehicle
        // currency have already been looked up.
        if (cedula.equals("3174238")) {
            String detalle = tabla.getValueAt(tabla.getSelectedRow(), 2).toString().trim(); //seleccionar detalle
            double montoVehiculo = ut.aCambio(monto, monedavehiculo);//convertir a moneda del vehiculo
            // gv_estado and gv_codigogasto are always written as 0; the date is today as
            // dd/MM/yyyy text turned into a timestamp.
            String sql = "INSERT INTO gastos_vehiculo (gv_vehiculo, gv_detalle, gv_fecha, gv_monto, gv_moneda, gv_estado, gv_codigogasto, gv_codigotipogasto, gv_repuestos, gv_tipo) "
                    + "VALUES (?, ?, to_timestamp(?, 'dd/MM/yyyy'), ?, ?, 0, 0, ?, ?, ?)";
            String us = "UPDATE productos SET pro_totalcompra = pro_totalcompra + ? WHERE pro_codori = ?";

            // Both statements share one remote connection and run one after the other; a
            // SQLException is only printed.
            try (Connection conn = ConexionRemoto.conectar(); PreparedStatement ps = conn.prepareStatement(sql); PreparedStatement ps2 = conn.prepareStatement(us)) {
                ps.setString(1, chasis);
                ps.setString(2, detalle);
                ps.setString(3, ut.fechaActual());
                ps.setDouble(4, montoVehiculo);
                ps.setInt(5, monedavehiculo);
                // Placeholders 6 to 8 fill gv_codigotipogasto, gv_repuestos and gv_tipo in that
                // order: gasto, the sale code (what anular matches on cancelling), then tipo.
                ps.setInt(6, gasto);
                ps.setInt(7, idVenta);
                ps.setInt(8, tipo);
                ps.executeUpdate();

                // The product total grows by the converted amount, the same value stored in
                // gv_monto.
                ps2.setDouble(1, montoVehiculo);
                ps2.setString(2, chasis);
                ps2.executeUpdate();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Filled by verEstado and read by asignarGastos when binding the insert. Both start at 0 and
     * keep their last values between calls.
     */
    int tipo = 0;
    int gasto = 0;

    /**
     * Reads the depstock quantity for the chassis used as product code. A quantity above 0 sets
     * tipo 0 with gasto 63; no row, or a quantity of 0 or less, sets tipo 1 with gasto 1. If the
     * lookup throws before that branch, both fields keep the values of the previous call. The DB
     * helper is released in finally.
     */
    public void verEstado(String chasis) {
        double volver = 0;
        try {
            DB.conecta();

            String sql = "SELECT sto_cantidad AS cod FROM depstock WHERE sto_codprod = '" + chasis.replace("'", "''") + "'";

            DB.executeSQLQuery(sql);

            if (DB.resultset.next()) {
                // The integer quantity is widened into a double; only its sign matters below.
                volver = DB.resultset.getInt("cod");
            }

            if (volver > 0) {
                tipo = 0; //EN STOCK
                gasto = 63;
            } else {
                tipo = 1; //USADO
                gasto = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            DB.desconecta();
        }

    }
    /**
     * Reloads the detail as keyboard navigation moves the selection, the same as a click. The cast
     * works because busCuota stores the code as a String. Any exception is swallowed.
     */
    private void tabla_cabKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tabla_cabKeyReleased
        if (tabla_cab.getRowCount() > 0) {
            try {
                String cod = (String) tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0);
                String obs = (String) tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 16);
                limpiardetalle();
                pasarPro(cod);
                txtobservacion.setText("OBSERVACION: " + obs);
            } catch (Exception e) {
            }
        }
    }//GEN-LAST:event_tabla_cabKeyReleased

    private void txtchasisKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtchasisKeyReleased

    }//GEN-LAST:event_txtchasisKeyReleased

    /**
     * Enter in the chassis field reruns the query and clears the detail. The query ignores the
     * dates while this field has text.
     */
    private void txtchasisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtchasisActionPerformed
        busCuota();
        limpiardetalle();
    }//GEN-LAST:event_txtchasisActionPerformed

    private void jPanel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jPanel1MouseClicked

    }//GEN-LAST:event_jPanel1MouseClicked

    /**
     * Enter in the completer field reruns the query with its partial-match filter and clears the
     * detail.
     */
    private void txtcompletadorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtcompletadorActionPerformed
        busCuota();
        limpiardetalle();
    }//GEN-LAST:event_txtcompletadorActionPerformed

    /**
     * A change of client kind clicks BUSCAR, so the expense labels are recomputed as well.
     */
    private void cbtipoclienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbtipoclienteActionPerformed
        jButtonBuscar.doClick();
    }//GEN-LAST:event_cbtipoclienteActionPerformed

    /**
     * Enter in the product field searches only while PRODUCTO is ticked, since busCuota ignores
     * the text otherwise.
     */
    private void txtProdActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtProdActionPerformed
        if (checkProductos.isSelected()) {
            busCuota();
            limpiardetalle();
        }

    }//GEN-LAST:event_txtProdActionPerformed

    private void btnFiltroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFiltroActionPerformed
        aplicarSorter();
    }//GEN-LAST:event_btnFiltroActionPerformed

    /**
     * After confirmation, reprints the invoice of the selected sale with
     * FImprimirTicket.imprimirfactura, once or twice as cmbCopias says. A blank or null invoice
     * column (9) stops with a message before anything is read. Otherwise header and lines are read
     * from the database by sale code.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        DialogoAviso ds = new DialogoAviso(this, true, "Desea reimprimir factura!!!");
        ds.show();
        if (ds.getReturnStatus() == DialogoAviso.RET_OK) {
            Object valor = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 9);
            if (valor == null || valor.toString().trim().isEmpty()) {
                JOptionPane.showMessageDialog(null, "VENTA NO POSEE FACTURA");
                return;
            }
            String codigo = tabla_cab.getValueAt(tabla_cab.getSelectedRow(), 0).toString().trim();
            Ventarepuesto_cabVO ventarepuesto_cab = DAOVentarepuesto_cab.buscaVentarepuesto_cab(Integer.parseInt(codigo));
            List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(Integer.parseInt(codigo));
            FImprimirTicket ticket = new FImprimirTicket();
            if (cmbCopias.getSelectedIndex() == 0) {
                ticket.imprimirfactura(ventarepuesto_cab, listado);
            } else {
                ticket.imprimirfactura(ventarepuesto_cab, listado);
                ticket.imprimirfactura(ventarepuesto_cab, listado);
            }

        }

    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Opens the expense query dialog for the same date range as this list; the dates are handed
     * over before it is shown.
     */
    private void btnBuscarGastoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarGastoActionPerformed
        FormCongastoXTipoGasto gasto = new FormCongastoXTipoGasto(null, true);
        Date desde = txtDesdeFecha.getDate();
        Date hasta = txtHastaFecha.getDate();
        gasto.pasarGastos(desde, hasta);
        gasto.setVisible(true);
    }//GEN-LAST:event_btnBuscarGastoActionPerformed

    /**
     * Converts the dollar gross profit and the two dollar expense totals into guaranies at the
     * typed rate and adds them onto the guarani labels. It then recomputes total expense and net
     * profit. Example at rate 7.000: 200 USD profit adds 1.400.000, 50 USD expense adds 350.000,
     * 10 USD HVN expense adds 70.000, and total expense grows by 420.000. The labels are read back
     * and increased, so each press adds again; BUSCAR restores the base figures.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed

        // An empty rate reads as 0, so it is refused too.
        double cotizacion = ut.cambNumero(txtCotizacion.getText());
        if (cotizacion != 0) {
            // Dólar → Guaraní
            double gananciaBrutaDolares = ut.cambNumero(txtGananciaBrutaDolar.getText());
            double gananciaBrutaGuaranies = cotizacion * gananciaBrutaDolares;
            //tot. gasto
            double GastoOperativoUS = ut.cambNumero(txtGastoOperativoUs.getText());
            double GastoOperativoGuaranies = cotizacion * GastoOperativoUS;

            double GastoOperativoHVnUs = ut.cambNumero(txtGastoOperativoHVnUs.getText());
            double GastoOperativoHVnGS = cotizacion * GastoOperativoHVnUs;

            // Sumar a los valores existentes
            double GananciaBrutaGuaraniesRe = ut.cambNumero(txtGananciaBrutaGuaranies.getText());
            txtGananciaBrutaGuaranies.setText(ut.cambDecimal(GananciaBrutaGuaraniesRe + gananciaBrutaGuaranies));

            double GastoOperativoRe = ut.cambNumero(txtGastoOperativo.getText());
            txtGastoOperativo.setText(ut.cambDecimal(GastoOperativoRe + GastoOperativoGuaranies));
            
            double GastoOperativoHVnRe = ut.cambNumero(txtGastoOperativoHVn.getText());
            txtGastoOperativoHVn.setText(ut.cambDecimal(GastoOperativoHVnRe + GastoOperativoHVnGS));
            
            double TotalGastoRE = ut.cambNumero(txtTotalGasto.getText());
            txtTotalGasto.setText(ut.cambDecimal(TotalGastoRE + GastoOperativoGuaranies + GastoOperativoHVnGS));
            
            // Net profit is recomputed from the two labels just updated rather than from local
            // sums.
            double nuevaGananciaNeta = ut.cambNumero(txtGananciaBrutaGuaranies.getText()) - ut.cambNumero(txtTotalGasto.getText());
            txtGananciaNeta.setText(ut.cambDecimal(nuevaGananciaNeta));
        } else {
            JOptionPane.showMessageDialog(null, "COTIZACION NO PUEDE SER 0");
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Creates a one-installment credit for a sale, plus its single installment. The credit takes
     * the next code after DAOVentacred.ultimoCod, operation type 15, the sale total as credit,
     * saldo and installment amount, the sale currency, today's quotes and the sale code as related
     * operation. The installment row is built as SQL text: installment 1, due on the sale date,
     * type 'C', tied to the new credit code and unpaid.
     */
    private void cargaVentacre(int venta) {
        Ventarepuesto_cabVO ventas = DAOVentarepuesto_cab.buscaVentarepuesto_cab(venta);

        VentacredVO ventacre = new VentacredVO();
        ventacre.setCodigo(DAOVentacred.ultimoCod() + 1);
        ventacre.setCliente(new ClienteVO());
        ventacre.getCliente().setCedula(ut.trim(ventas.getVer_cedula()));
        ventacre.setFecha(ut.fechaActual());  // fecha de carga de la venta refuerzo
        ventacre.setFechacarga(ut.dataString(ut.getDate()));
        ventacre.setNumventa(0);
        ventacre.setTipoperacion(15);
        ventacre.setTipcobro(0);
        ventacre.setCobrador(0);
        ventacre.setCantcuota(1);
        ventacre.setFechaini(ventas.getVer_fecha());
        ventacre.setInteres(0);
        ventacre.setMontoxcuo(ventas.getVer_total());
        ventacre.setTotalcredit(ventas.getVer_total());
        ventacre.setEntrega(0);
        ventacre.setMoneda(ventas.getVer_moneda());
        ventacre.setSaldo(ventas.getVer_total());
        ventacre.setInientrega(0);
        ventacre.setCotizaciondia(new CotizacionVO());
        ventacre.getCotizaciondia().setDolarventa(ut.getDolar());
        ventacre.getCotizaciondia().setRealventa(ut.getReal());
        ventacre.getCotizaciondia().setPesoventa(ut.getPeso());
        ventacre.getCotizaciondia().setEuroventa(ut.getEuro());
        ventacre.setFecentrega(ventas.getVer_fecha());
        ventacre.setOperacionRelacionada(venta);
        ventacre.setEmpleado(0);

        // The credit is saved first because the installment row refers to its code.
        DAOVentacred.alta(ventacre);

        // The installment code is the last one plus 1, read just before the insert.
        int ultcod = DAOVentacuota.ultimoCod();
        String sql = "insert into vencuota(vcta_nro, vcta_numcuota, vcta_numventa, vcta_tipcobro, vcta_cliente, "
                + "vcta_fechapago, vcta_fechavenci, vcta_totcuota, vcta_interescre, vcta_cdolar, vcta_creal, "
                + "vcta_cpeso, vcta_ceuro, vcta_borrado, vcta_cobrador, vcta_nrocredito, vcta_pagado,"
                + "vcta_fechaultpago, vcta_tipocuota) values ";
        String fechaCuota = ventas.getVer_fecha();
        double montoCuotaRefuerzo = ventas.getVer_total();

        VentacoutVO cuotas = new VentacoutVO();
        cuotas.setCodigo(ultcod + 1);
        cuotas.setNumcuota(1);
        cuotas.setNumventa(0);
        cuotas.setNumcredito(ventacre.getCodigo());
        cuotas.setTipcobro(0);
        cuotas.setCliente(new ClienteVO());
        cuotas.getCliente().setCedula(ut.trim(ventas.getVer_cedula()));
        cuotas.setFechapago("");
        cuotas.setFechavencimiento(fechaCuota);
        cuotas.setVcta_fechaultpago(fechaCuota);
        cuotas.setTotalpagar(montoCuotaRefuerzo);
        cuotas.setInterespaga(0);
        cuotas.setCotizaciondia(new CotizacionVO());
        cuotas.getCotizaciondia().setDolarventa(ut.getDolar());
        cuotas.getCotizaciondia().setRealventa(ut.getReal());
        cuotas.getCotizaciondia().setPesoventa(ut.getPeso());
        cuotas.getCotizaciondia().setEuroventa(ut.getEuro());
        // Values are concatenated in the column order of the insert above. Only the cedula has its
        // quotes doubled; the dates come from the sale header.
        sql = sql.concat("(" + cuotas.getCodigo() + ","
                + cuotas.getNumcuota() + ","
                + cuotas.getNumventa() + ","
                + cuotas.getTipcobro() + ","
                + "'" + ut.trim(cuotas.getCliente().getCedula()).replace("'", "''") + "','"
                + cuotas.getFechapago() + "','"
                + cuotas.getFechavencimiento() + "',"
                + cuotas.getTotalpagar() + ","
                + cuotas.getInterespaga() + ","
                + cuotas.getCotizaciondia().getDolarventa() + ","
                + cuotas.getCotizaciondia().getRealventa() + ","
                + cuotas.getCotizaciondia().getPesoventa() + ","
                + cuotas.getCotizaciondia().getEuroventa() + ","
                + 0 + ","
                + cuotas.getCobrador()
                + ","
                + cuotas.getNumcredito() + ","
                + 0
                + ",'" + cuotas.getVcta_fechaultpago() + "', 'C');");
        ut.executeSQL(sql);
    }

    /**
     * Returns a single line feed, used to end each ticket line.
     */
    private String darEspacio() {
        return "\n";
    }

    /**
     * Prints the internal sale note of a sale on the receipt printer named in the control panel.
     * It gathers seller name, control-panel settings, print parameters, company and client, then
     * builds plain text with 40-dash separators. The text's bytes, in the platform default
     * charset, are sent as an AUTOSENSE document. Any exception is only printed, so a failed print
     * shows nothing to the user.
     */
    private void imprimir(Ventarepuesto_cabVO ventarepuesto_cab, List<Ventarepuesto_detVO> listado) {
        try {
            String moneda = "";
            String nombre = "";
            int id = ventarepuesto_cab.getVer_comisionempleado();
            // The seller name comes from FormVentaRepuesto.RecuperarNombre for the sale's
            // commission employee and is printed next to that number near the end.
            String NombreVendedor = FormVentaRepuesto.RecuperarNombre(id);
            PanControlVO pan = DAOPanControl.busca();
            DAOCotizacion.consultar();
            ParametroVO para = ImprimirTicket.buscaPar();
            CalculoRuc cr = new CalculoRuc();
            String obs = ventarepuesto_cab.getVer_observacion();
            int dv = 0;
            EmpresaVO empresa = DAOEmpresa.buscaEmpresa(ventarepuesto_cab.getVer_empresa());
            ClienteVO cliente = DAOCliente.buscarClienteSQL("select cli_contribuyente, trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, trim(cli_direc)cli_direc, trim(cli_tel)cli_tel from clientes where trim(cli_cedula)='" +ut.trim(ventarepuesto_cab.getVer_cedula()).replace("'", "''") + "'");
            // The check digit is worked out only when the client has a RUC; otherwise the RUC line
            // prints the cedula alone.
            if (cliente.getRuc() != null && !cliente.getRuc().isEmpty()) {
                 dv = cr.Pa_Calcular_Dv_11_A(ventarepuesto_cab.getVer_cedula(), 11);
            }else{
                 dv = 0;
            }
            // For the fixed cedula, the printed name is the nickname of the sale's apodo, falling
            // back to the client's name when the nickname is blank.
            if (ventarepuesto_cab.getVer_cedula().contains("3174238")) {
                nombre = DAOEmpresa.buscaApodo(ventarepuesto_cab.getVer_idapodo());
                if (nombre.trim().isEmpty()) {
                    nombre = cliente.getNombre() + " " + cliente.getApellido();
                }
            } else {
                nombre = cliente.getNombre() + " " + cliente.getApellido();
            }
            String imp = "";
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("NRO VENTA:" + ventarepuesto_cab.getVer_codigo() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("COMPROBANTE INTERNO " + darEspacio());
            imp = imp.concat(empresa.getEmp_empresa().trim().toUpperCase() + darEspacio());
            imp = imp.concat("TEL:09810000000" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("FECHA Y HORA : " + ventarepuesto_cab.getVer_fecha() + darEspacio());
            imp = imp.concat("NOMBRE : " + nombre + darEspacio());
            if (cliente.getRuc() != null && !cliente.getRuc().isEmpty()) {
                imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + " - " + dv + darEspacio());
            } else {
                imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + "" + darEspacio());
            }
            imp = imp.concat("CONDICION : " + (ventarepuesto_cab.getVer_tipo() == 0 ? "CONTADO" : "CREDITO") + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            // The chassis block prints only when the header has a chassis. Its detail is cut into
            // 31-character pieces on separate lines, so 70 characters give pieces of 31, 31 and 8.
            if (ventarepuesto_cab.getVer_chasis().trim().length() > 0) {
                imp = imp.concat("CHASIS : " + ventarepuesto_cab.getVer_chasis()+ darEspacio());
                String detalle = ventarepuesto_cab.getVer_chasisdetalle();
                if (detalle != null && !detalle.isEmpty()) {
                    StringBuilder detalleFormateado = new StringBuilder("DETALLE: ");
                    int longitud = detalle.length();
                    for (int i = 0; i < longitud; i += 31) {
                        if (i > 0) {
                            detalleFormateado.append("\n"); // salto de línea entre bloques
                        }
                        detalleFormateado.append(detalle.substring(i, Math.min(i + 31, longitud)));
                    }
                    imp = imp.concat(detalleFormateado.toString() + darEspacio());
                }
                imp = imp.concat("----------------------------------------" + darEspacio());
            }
            imp = imp.concat("CODIGO           DESCRIPCION    " + darEspacio());
            imp = imp.concat("CANTiDAD         P.U.           TOTAL" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            for (int i = 0; i < listado.size(); i++) {
                Ventarepuesto_detVO getPro = listado.get(i);
                // Descriptions longer than 24 characters are cut to their first 24, so code and
                // text fit one line.
                if (getPro.getVrd_detallepro().length() > 24) {
                    imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - " + getPro.getVrd_detallepro().substring(0, 24) + darEspacio());

                } else {
                    imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - " + getPro.getVrd_detallepro() + darEspacio());

                }
                imp = imp.concat(ut.cambDecimal(getPro.getVrd_cantidad()) + "   x   " + ut.cambDecimal(getPro.getVrd_precio()) + "       " + ut.cambDecimal(getPro.getVrd_monto()) + darEspacio());

            }

            imp = imp.concat("----------------------------------------" + darEspacio());
            // Only codes 1 and 2 get a name; any other currency prints the total with no currency
            // text.
            if (ventarepuesto_cab.getVer_moneda() == 1) {
                moneda = "GUARANIES";
            } else if (ventarepuesto_cab.getVer_moneda() == 2) {
                moneda = "DOLARES";
            }
            imp = imp.concat("TOTAL: " + ut.cambDecimal(ventarepuesto_cab.getVer_total()) + " " + moneda + darEspacio());

            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("FECHA DE IMPRESION: " + ut.fechaActual() + "-" + ut.horaSistema() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("VENDEDOR: " + ventarepuesto_cab.getVer_comisionempleado() + "-" + NombreVendedor + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("OBS: " + obs + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("FIRMA Y SELLO DE LA CAJA" + darEspacio());
            imp = imp.concat(para.getMessa() + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(" " + darEspacio());

            // Every print service is scanned, and the job goes to the last one whose upper-cased
            // name equals the trimmed setting, so the setting must be stored in upper case. With
            // no match, job stays null and the print call throws, which the outer catch only logs.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            Doc doc = new SimpleDoc(imp.getBytes(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            DocPrintJob job = null;
            if (services.length > 0) {
                for (PrintService service : services) {
                    System.out.println(": "
                            + service.getName().toUpperCase() + "---> " + pan.getPc_implegalRecibo().trim());
                    if (service.getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
                        job = service.createPrintJob();
                        System.out.println(service.getName());
                    }
                }
            }
            try {
                job.print(doc, null);
                System.out.println(doc);
            } catch (PrintException ex) {
                System.out.println(ex);
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the return note for a cancelled sale on the same printer as imprimir. The layout is
     * the same except for the heading, a motive line in place of the observation, and a RUC line
     * that always carries a check digit. The chassis detail is printed whenever it is filled, even
     * without a chassis. Failures are only logged.
     */
    private void imprimirAnulacion(Ventarepuesto_cabVO ventarepuesto_cab, List<Ventarepuesto_detVO> listado, String motivo) {
        try {
            String moneda = "";
            String nombre = "";
            int id = ventarepuesto_cab.getVer_comisionempleado();
            String NombreVendedor = FormVentaRepuesto.RecuperarNombre(id);
            PanControlVO pan = DAOPanControl.busca();
            DAOCotizacion.consultar();
            ParametroVO para = ImprimirTicket.buscaPar();
            EmpresaVO empresa = DAOEmpresa.buscaEmpresa(ventarepuesto_cab.getVer_empresa());
            ClienteVO cliente = DAOCliente.buscarClienteSQL("select cli_contribuyente, trim(cli_apelli)cli_apelli, trim(cli_nombre)cli_nombre, trim(cli_ruc)cli_ruc, cli_dv, trim(cli_direc)cli_direc, trim(cli_tel)cli_tel from clientes where trim(cli_cedula)='" + ut.trim(ventarepuesto_cab.getVer_cedula()).replace("'", "''") + "'");
            if (ventarepuesto_cab.getVer_cedula().contains("3174238")) {
                nombre = DAOEmpresa.buscaApodo(ventarepuesto_cab.getVer_idapodo());
            } else {
                nombre = ventarepuesto_cab.getVer_cedula() + " " + cliente.getApellido();
            }
            String imp = "";
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("NRO VENTA:" + ventarepuesto_cab.getVer_codigo() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("NOTA DE DEVOLUCION" + darEspacio());
            imp = imp.concat(empresa.getEmp_empresa().trim().toUpperCase() + darEspacio());
            imp = imp.concat("TEL:09810000000" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("FECHA Y HORA : " + ventarepuesto_cab.getVer_fecha() + darEspacio());
            imp = imp.concat("NOMBRE : " + nombre + darEspacio());

            CalculoRuc cr = new CalculoRuc();
            // The check digit is computed from the cedula for every client, with or without a RUC.
            int dv = cr.Pa_Calcular_Dv_11_A(ventarepuesto_cab.getVer_cedula(), 11);
            imp = imp.concat("RUC : " + ventarepuesto_cab.getVer_cedula() + " - " + dv + darEspacio());

            imp = imp.concat("CONDICION : " + (ventarepuesto_cab.getVer_tipo() == 0 ? "CONTADO" : "CREDITO") + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            if (!ventarepuesto_cab.getVer_chasis().trim().isEmpty()) {
                imp = imp.concat("CHASIS : " + ventarepuesto_cab.getVer_chasis() + darEspacio());

            }
            String detalle = ventarepuesto_cab.getVer_chasisdetalle();
            if (detalle != null && !detalle.isEmpty()) {
                StringBuilder detalleFormateado = new StringBuilder("DETALLE: ");
                int longitud = detalle.length();
                for (int i = 0; i < longitud; i += 31) {
                    if (i > 0) {
                        detalleFormateado.append("\n"); // salto de línea entre bloques
                    }
                    detalleFormateado.append(detalle.substring(i, Math.min(i + 31, longitud)));
                }
                imp = imp.concat(detalleFormateado.toString() + darEspacio());
            }
            imp = imp.concat(darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("CODIGO           DESCRIPCION    " + darEspacio());
            imp = imp.concat("CANTiDAD         P.U.           TOTAL" + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            for (int i = 0; i < listado.size(); i++) {
                Ventarepuesto_detVO getPro = listado.get(i);
                if (getPro.getVrd_detallepro().length() > 24) {
                    imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - " + getPro.getVrd_detallepro().substring(0, 24) + darEspacio());

                } else {
                    imp = imp.concat(ut.trim(getPro.getVrd_codigopro()) + " - " + getPro.getVrd_detallepro() + darEspacio());

                }
                imp = imp.concat(ut.cambDecimal(getPro.getVrd_cantidad()) + "   x   " + ut.cambDecimal(getPro.getVrd_precio()) + "       " + ut.cambDecimal(getPro.getVrd_monto()) + darEspacio());

            }

            imp = imp.concat("----------------------------------------" + darEspacio());
            if (ventarepuesto_cab.getVer_moneda() == 1) {
                moneda = "GUARANIES";
            } else if (ventarepuesto_cab.getVer_moneda() == 2) {
                moneda = "DOLARES";
            }
            imp = imp.concat("TOTAL: " + ut.cambDecimal(ventarepuesto_cab.getVer_total()) + " " + moneda + darEspacio());

            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("FECHA DE IMPRESION: " + ut.fechaActual() + "-" + ut.horaSistema() + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("VENDEDOR: " + ventarepuesto_cab.getVer_comisionempleado() + "-" + NombreVendedor + darEspacio());
            imp = imp.concat("----------------------------------------" + darEspacio());
            imp = imp.concat("Motivo: " + motivo + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat("FIRMA Y SELLO DE LA CAJA" + darEspacio());
            imp = imp.concat(para.getMessa() + darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(darEspacio());
            imp = imp.concat(" " + darEspacio());

            // Same printer choice as in imprimir: the last service whose upper-cased name equals
            // the trimmed setting.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            Doc doc = new SimpleDoc(imp.getBytes(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            DocPrintJob job = null;
            if (services.length > 0) {
                for (PrintService service : services) {
                    System.out.println(": "
                            + service.getName().toUpperCase() + "---> " + pan.getPc_implegalRecibo().trim());
                    if (service.getName().toUpperCase().equals(pan.getPc_implegalRecibo().trim())) {
                        job = service.createPrintJob();
                        System.out.println(service.getName());
                    }
                }
            }
            try {
                job.print(doc, null);
                System.out.println(doc);
            } catch (PrintException ex) {
                System.out.println(ex);
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs the dialog on its own, on the event thread, with location 0; closing it ends the
        // JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                FormNewListadoVentaRepuesto dialog = new FormNewListadoVentaRepuesto(null, true, 0);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Appends the lines of sale cod to the detail table in its eleven-column order without
     * clearing it, so callers run limpiardetalle first. A code that is not a number throws
     * NumberFormatException, which the click handlers swallow. The gain column is line total minus
     * cost: 300.000 sold against 200.000 gives 100.000.
     */
    void pasarPro(String cod) {
        List<Ventarepuesto_detVO> listado = DAOVentarepuesto_det.listar(Integer.parseInt(cod));
        double total = 0;
        for (int i = 0; i < listado.size(); i++) {
            Ventarepuesto_detVO ventarepuesto_det = listado.get(i);
            total += ventarepuesto_det.getVrd_monto();
            String[] datos = new String[]{ventarepuesto_det.getVrd_chasis(), ventarepuesto_det.getVrd_codigopro(),
                ventarepuesto_det.getVrd_detallepro(), ut.cambDecimal(ventarepuesto_det.getVrd_cantidad()),
                ut.cambDecimal(ventarepuesto_det.getVrd_compra()),
                ut.cambDecimal(ventarepuesto_det.getVrd_precio()), ut.cambDecimal(ventarepuesto_det.getVrd_monto()),
                ut.cambDecimal(ventarepuesto_det.getVrd_monto() - ventarepuesto_det.getVrd_compra()),
                ventarepuesto_det.getVrd_moneda(), String.valueOf(ventarepuesto_det.getVrd_codigo()),
                String.valueOf(ventarepuesto_det.getVrd_id_pro())};
            modelodetalle.addRow(datos);
        }
    }

    /**
     * Empties the observation line and the detail rows; an exception while clearing is ignored.
     */
    private void limpiardetalle() {
        txtobservacion.setText("");
        try {
            modelodetalle.setRowCount(0);
        } catch (Exception e) {
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton btnBuscarGasto;
    private javax.swing.JButton btnFiltro;
    private javax.swing.JButton btnImprimir1;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVercli;
    private javax.swing.JComboBox<String> cbtipocliente;
    private javax.swing.JCheckBox checkProductos;
    private javax.swing.JCheckBox chkCliente;
    private javax.swing.JCheckBox chkUltimoPago;
    private javax.swing.JComboBox<String> cmbCopias;
    /**
     * Static, so each new dialog replaces it in initComponents, and busCuota in any instance reads
     * the newest dialog's combo.
     */
    public static javax.swing.JComboBox cmbTIPO;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton6;
    /**
     * Static and replaced by each new dialog. The cancellation, F5 and client-kind handlers click
     * it to reload.
     */
    public static javax.swing.JButton jButtonBuscar;
    private javax.swing.JComboBox jComboBoxMoneda1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lbCantclientes13;
    private javax.swing.JLabel lbCantclientes14;
    private javax.swing.JLabel lbCantclientes15;
    private javax.swing.JLabel lbCantclientes16;
    private javax.swing.JLabel lbCantclientes5;
    private javax.swing.JLabel lbCantclientes6;
    private javax.swing.JLabel lbCantclientes7;
    private javax.swing.JLabel lbCantclientes8;
    private javax.swing.JTable tabla;
    private javax.swing.JTable tabla_cab;
    private javax.swing.JButton tbnCancelar;
    private javax.swing.JLabel txtCantidadDolar;
    private javax.swing.JLabel txtCantidadGuaranies;
    private javax.swing.JTextField txtCliNombre;
    private javax.swing.JTextField txtCodCliente;
    private javax.swing.JLabel txtCompraDolar;
    private javax.swing.JLabel txtCompraGuaranies;
    /**
     * Static and replaced by each new dialog; SUMAR reads the rate typed into it.
     */
    private static javax.swing.jTextFieldDouble txtCotizacion;
    private com.toedter.calendar.JDateChooser txtDesdeBloqueado;
    private com.toedter.calendar.JDateChooser txtDesdeFecha;
    private javax.swing.JTextField txtDias1;
    private javax.swing.JLabel txtGananciaBrutaDolar;
    private javax.swing.JLabel txtGananciaBrutaGuaranies;
    /**
     * These static expense and net-profit labels are replaced by each new dialog, so the expense
     * methods of any instance write into the newest dialog's labels.
     */
    private static javax.swing.JLabel txtGananciaNeta;
    private static javax.swing.JLabel txtGastoOperativo;
    private static javax.swing.JLabel txtGastoOperativoHVn;
    private javax.swing.JLabel txtGastoOperativoHVnUs;
    private javax.swing.JLabel txtGastoOperativoUs;
    private com.toedter.calendar.JDateChooser txtHastaBloqueado;
    private com.toedter.calendar.JDateChooser txtHastaFecha;
    private javax.swing.JTextField txtProd;
    private static javax.swing.JLabel txtTotalGasto;
    private javax.swing.JLabel txtVentaDolar;
    private javax.swing.JLabel txtVentaGuaranies;
    private javax.swing.JTextField txtchasis;
    private javax.swing.JTextField txtcompletador;
    private javax.swing.JTextField txtobservacion;
    // End of variables declaration//GEN-END:variables

}
