#!/bin/sh
# Starts this machine's PostgreSQL (Debian's package) on port 5433 and creates the local and the
# remote database from schema.sql when they don't exist. Run as root.
set -e
cd "$(dirname "$0")/../src/main/resources/db"
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
DATOS=/var/lib/postgresql/repuestos
if [ ! -f "$DATOS/PG_VERSION" ]; then
    mkdir -p "$DATOS" && chown postgres:postgres "$DATOS"
    echo repuestos > /tmp/clave-repuestos && chown postgres /tmp/clave-repuestos
    su postgres -c "$BIN/initdb -D $DATOS -U postgres --auth-local=trust --auth-host=scram-sha-256 --pwfile=/tmp/clave-repuestos" >/dev/null
    rm -f /tmp/clave-repuestos
fi
su postgres -c "$BIN/pg_ctl -D $DATOS status" >/dev/null ||
    su postgres -c "$BIN/pg_ctl -D $DATOS -l $DATOS/servidor.log -o '-p 5433 -k /tmp' -w start"
for base in repuestos repuestos_remoto; do
    if ! su postgres -c "psql -h /tmp -p 5433 -tAc \"select 1 from pg_database where datname='$base'\"" | grep -q 1; then
        su postgres -c "createdb -h /tmp -p 5433 $base"
        su postgres -c "psql -q -h /tmp -p 5433 -d $base -v ON_ERROR_STOP=1" < schema.sql
    fi
done
