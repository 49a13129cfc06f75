#!/usr/bin/env bash
# Sets up and starts the local PostgreSQL 15 server that Update_lectures connects to
# (localhost:5432, user postgres, database project2) and loads db/schema.sql. Run it as root;
# running it again while the server is up only reloads the schema, which changes nothing.
set -e
cd "$(dirname "$0")"
BIN=/usr/lib/postgresql/15/bin
DATA="$PWD/data"

if [ ! -x "$BIN/postgres" ]; then
    apt-get update
    apt-get install -y postgresql-15
    # The package may start its own cluster on port 5432; this server takes that port.
    pg_ctlcluster 15 main stop 2>/dev/null || true
fi

# The server refuses to run as root, so it runs as the postgres system user.
as_postgres() { su postgres -s /bin/sh -c "$1"; }

if [ ! -f "$DATA/PG_VERSION" ]; then
    mkdir -p "$DATA"
    # The postgres user must be able to pass through every folder above the data folder.
    d="$PWD"
    while [ "$d" != / ] && ! as_postgres "test -x '$PWD'"; do
        chmod o+x "$d"
        d=$(dirname "$d")
    done
    chown postgres "$DATA"
    # trust: the login postgres over loopback is accepted as the program sends it.
    as_postgres "$BIN/initdb -D '$DATA' -U postgres --auth=trust"
fi
if ! as_postgres "$BIN/pg_ctl -D '$DATA' status" >/dev/null; then
    as_postgres "$BIN/pg_ctl -D '$DATA' -l '$DATA/server.log' -w start -o \"-h localhost -p 5432 -k ''\""
fi

if [ -z "$(psql -h localhost -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'project2'")" ]; then
    createdb -h localhost -U postgres project2
fi
PGOPTIONS="-c client_min_messages=warning" psql -h localhost -U postgres -d project2 -q -v ON_ERROR_STOP=1 -f schema.sql
