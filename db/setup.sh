#!/bin/bash
# Instala y arranca Firebird 3, y crea la base principal y la del registro On2 (stand-in).
# Se corre como root y se puede correr dos veces.
set -e
cd "$(dirname "$0")/.."
PKGS=""
for p in firebird3.0-server firebird3.0-utils xvfb xauth fontconfig fonts-dejavu-core; do
	dpkg -s $p >/dev/null 2>&1 || PKGS="$PKGS $p"
done
if [ -n "$PKGS" ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -q
	apt-get install -y -q $PKGS
fi
mkdir -p /run/firebird3.0 && chown firebird:firebird /run/firebird3.0
if ! pgrep -x fbguard >/dev/null; then
	su -s /bin/sh firebird -c "/usr/sbin/fbguard -daemon -forever"
	sleep 2
fi
PASS=$(sed -n 's/^ISC_PASSWORD="\?\([^"]*\)"\?/\1/p' /etc/firebird/3.0/SYSDBA.password)
DATA=/var/lib/firebird/3.0/data
# crea una base desde los scripts dados, borrandola antes si existe
doCreaBase() {
	local base=$1; shift
	rm -f "$base"
	{ echo "SET SQL DIALECT 3; CREATE DATABASE 'localhost:$base' USER 'SYSDBA' PASSWORD '$PASS' DEFAULT CHARACTER SET UTF8;"
	  cat "$@"; } > /tmp/jamsoc_crea.sql
	isql-fb -q -b -e -i /tmp/jamsoc_crea.sql -user SYSDBA -password "$PASS" > /tmp/jamsoc_crea.log 2>&1 || { cat /tmp/jamsoc_crea.log; exit 1; }
	chown firebird:firebird "$base"
}
doCreaBase $DATA/jamsoc.fdb db/schema/*.sql
doCreaBase $DATA/jamon2.fdb stubs/db/on2.sql
echo "Firebird listo: $DATA/jamsoc.fdb $DATA/jamon2.fdb"
