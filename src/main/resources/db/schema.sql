-- One schema for both databases: the local one (sales, clients, expenses) and the remote one
-- (vehicles, their expenses, HVN expenses). Dates the code parses with to_date are text dd/MM/yyyy.
CREATE TABLE ventarepuesto_cab (
    ver_codigo serial PRIMARY KEY,
    ver_cedula varchar(20) NOT NULL DEFAULT '',
    ver_chasis varchar(60) NOT NULL DEFAULT '',
    ver_chasisdetalle varchar(300) NOT NULL DEFAULT '',
    ver_fecha varchar(10) NOT NULL,
    ver_observacion varchar(300) NOT NULL DEFAULT '',
    ver_comisionempleado integer NOT NULL DEFAULT 0,
    ver_empleado varchar(60) NOT NULL DEFAULT '',
    ver_empresa integer NOT NULL DEFAULT 1,
    ver_idapodo integer NOT NULL DEFAULT 0,
    ver_moneda integer NOT NULL DEFAULT 1,
    ver_tipo integer NOT NULL DEFAULT 0,
    ver_total double precision NOT NULL DEFAULT 0,
    ver_compra double precision NOT NULL DEFAULT 0,
    ver_confirmado integer NOT NULL DEFAULT 1,
    ver_pagadocredito integer NOT NULL DEFAULT 0,
    ver_reclamo integer NOT NULL DEFAULT 0,
    ver_factura varchar(20),
    ver_usuario integer NOT NULL DEFAULT 0,
    ver_ubicacion integer NOT NULL DEFAULT 0,
    ver_borrado integer NOT NULL DEFAULT 0,
    ver_usuarioborrado integer NOT NULL DEFAULT 0,
    ver_pcborrado varchar(60) NOT NULL DEFAULT '',
    ver_fechasctborrado varchar(10) NOT NULL DEFAULT '',
    ver_motivoborrado varchar(300) NOT NULL DEFAULT ''
);
CREATE TABLE ventarepuesto_det (
    vrd_codigo serial PRIMARY KEY,
    vrd_venta integer NOT NULL,
    vrd_id_pro integer NOT NULL DEFAULT 0,
    vrd_codigopro varchar(30) NOT NULL,
    vrd_detallepro varchar(200) NOT NULL DEFAULT '',
    vrd_chasis varchar(60) NOT NULL DEFAULT '',
    vrd_cantidad double precision NOT NULL DEFAULT 0,
    vrd_compra double precision NOT NULL DEFAULT 0,
    vrd_precio double precision NOT NULL DEFAULT 0,
    vrd_monto double precision NOT NULL DEFAULT 0,
    vrd_moneda varchar(20) NOT NULL DEFAULT ''
);
CREATE TABLE productos_repuesto (
    prr_codigo varchar(30) PRIMARY KEY,
    prr_stock double precision NOT NULL DEFAULT 0
);
CREATE TABLE movimiento_stock (
    ms_codigo serial PRIMARY KEY,
    ms_ubicacion integer NOT NULL,
    ms_producto integer NOT NULL,
    ms_cantidad double precision NOT NULL,
    ms_fecha varchar(10) NOT NULL
);
CREATE TABLE clientes (
    cli_codigo serial PRIMARY KEY,
    cli_cedula varchar(20) NOT NULL,
    cli_nombre varchar(80) NOT NULL DEFAULT '',
    cli_apelli varchar(80) NOT NULL DEFAULT '',
    cli_empresa integer NOT NULL DEFAULT 0,
    cli_contribuyente integer NOT NULL DEFAULT 0,
    cli_ruc varchar(20) NOT NULL DEFAULT '',
    cli_dv integer NOT NULL DEFAULT 0,
    cli_direc varchar(120) NOT NULL DEFAULT '',
    cli_tel varchar(40) NOT NULL DEFAULT '',
    cli_cantcuotasatrasadas integer NOT NULL DEFAULT 0
);
CREATE TABLE empleado (emp_nro integer PRIMARY KEY, emp_nombre varchar(80) NOT NULL, emp_apelli varchar(80) NOT NULL DEFAULT '');
CREATE TABLE usuario (us_nro integer PRIMARY KEY, us_login varchar(40) NOT NULL);
CREATE TABLE apodo (ap_id integer PRIMARY KEY, ap_descripcion varchar(80) NOT NULL DEFAULT '');
CREATE TABLE empresa (emp_codigo integer PRIMARY KEY, emp_empresa varchar(80) NOT NULL);
CREATE TABLE pancontrol (pc_implegalrecibo varchar(80) NOT NULL);
CREATE TABLE parametro (par_messa varchar(200) NOT NULL);
CREATE TABLE interes (int_interes double precision NOT NULL);
CREATE TABLE cotizacion (
    cot_codigo serial PRIMARY KEY,
    cot_fecha varchar(10) NOT NULL,
    cot_dolarventa double precision NOT NULL,
    cot_realventa double precision NOT NULL,
    cot_pesoventa double precision NOT NULL,
    cot_euroventa double precision NOT NULL
);
CREATE TABLE ventacre (
    venc_codigo integer PRIMARY KEY,
    venc_cliente varchar(20) NOT NULL,
    venc_fecha varchar(10),
    venc_fechacarga varchar(10),
    venc_numventa integer,
    venc_tipoperacion integer,
    venc_tipcobro integer,
    venc_cobrador integer,
    venc_cantcuota integer,
    venc_fechaini varchar(10),
    venc_interes double precision,
    venc_montoxcuo double precision,
    venc_totalcredit double precision,
    venc_entrega double precision,
    venc_moneda integer,
    venc_saldo double precision,
    venc_inientrega double precision,
    venc_cdolar double precision,
    venc_creal double precision,
    venc_cpeso double precision,
    venc_ceuro double precision,
    venc_fecentrega varchar(10),
    venc_operacion_relacionada integer,
    venc_empleado integer,
    venc_cancelado integer NOT NULL DEFAULT 0
);
CREATE TABLE vencuota (
    vcta_nro integer PRIMARY KEY,
    vcta_numcuota integer, vcta_numventa integer, vcta_tipcobro integer,
    vcta_cliente varchar(20), vcta_fechapago varchar(10), vcta_fechavenci varchar(10),
    vcta_totcuota double precision, vcta_interescre double precision,
    vcta_cdolar double precision, vcta_creal double precision, vcta_cpeso double precision, vcta_ceuro double precision,
    vcta_borrado integer, vcta_cobrador integer, vcta_nrocredito integer, vcta_pagado integer,
    vcta_fechaultpago varchar(10), vcta_tipocuota char(1)
);
CREATE TABLE tip_gasto (tg_codigo integer PRIMARY KEY, tg_descripcion varchar(80) NOT NULL);
CREATE TABLE gasto (
    g_codigo serial PRIMARY KEY,
    g_tipgasto integer NOT NULL,
    g_moneda integer NOT NULL,
    g_monto double precision NOT NULL,
    g_fecha varchar(10) NOT NULL,
    g_borrado integer NOT NULL DEFAULT 0
);
CREATE TABLE entrasale_repuestos (
    es_codigo serial PRIMARY KEY,
    es_venta integer NOT NULL,
    es_borrado integer NOT NULL DEFAULT 0,
    es_motivoanulacion varchar(300) NOT NULL DEFAULT ''
);
CREATE TABLE productos (
    pro_codori varchar(60) PRIMARY KEY,
    pro_moneda integer NOT NULL DEFAULT 0,
    pro_totalcompra double precision NOT NULL DEFAULT 0
);
CREATE TABLE depstock (sto_codprod varchar(60) PRIMARY KEY, sto_cantidad double precision NOT NULL DEFAULT 0);
CREATE TABLE gastos_vehiculo (
    gv_codigo serial PRIMARY KEY,
    gv_vehiculo varchar(60) NOT NULL,
    gv_detalle varchar(200) NOT NULL DEFAULT '',
    gv_fecha timestamp,
    gv_monto double precision NOT NULL,
    gv_moneda integer NOT NULL,
    gv_estado integer NOT NULL DEFAULT 0,
    gv_codigogasto integer NOT NULL DEFAULT 0,
    gv_codigotipogasto integer NOT NULL DEFAULT 0,
    gv_repuestos integer NOT NULL DEFAULT 0,
    gv_tipo integer NOT NULL DEFAULT 0,
    gv_borrado integer NOT NULL DEFAULT 0
);

-- Settings: the ticket printer's name (the stand-in of stubs/ answers to TICKET), the ticket's
-- closing message and the company printed on the notes.
INSERT INTO pancontrol VALUES ('TICKET');
INSERT INTO parametro VALUES ('GRACIAS POR SU PREFERENCIA');
INSERT INTO empresa VALUES (1, 'Repuestos');
INSERT INTO interes VALUES (0);
INSERT INTO tip_gasto VALUES (1, 'GASTO OPERATIVO'), (129, 'GASTO HVN');
