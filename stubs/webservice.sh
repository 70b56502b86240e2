#!/bin/bash
# webservice.sh start|stop [WORKDIR] [TEMPLATEDIR]
#
# Starts or stops the local STAND-IN FOR THE TAX AUTHORITY'S WEB SERVICE (stubs/webservice/src),
# which cannot be reached from here. It is for local tests only.
#
#   start  compiles the stand-in with javac into WORKDIR/wsdata/classes, starts it in the
#          background on 127.0.0.1 at the port of WORKDIR/config/config.xml's pathWebServiceHome,
#          writes its pid to WORKDIR/wsdata/ws.pid and its output to WORKDIR/wsdata/ws.log, and
#          waits until it answers.
#   stop   stops the process whose pid is in WORKDIR/wsdata/ws.pid.
#
# WORKDIR      the working folder (default: the current folder); run stubs/make-keys.sh there first
# TEMPLATEDIR  the compiled report templates served as the template zip (default: template in the repository)
# LIBDIR       (environment) the runtime libraries, gson among them (default: target/lib)
set -euo pipefail

REPO=$(cd "$(dirname "$0")/.." && pwd)
cmd=${1:-}
WORKDIR=$(cd "${2:-.}" && pwd)
TEMPLATEDIR=${3:-$REPO/template}
LIBDIR=${LIBDIR:-$REPO/target/lib}
DATA="$WORKDIR/wsdata"
PIDFILE="$DATA/ws.pid"

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

case "$cmd" in
start)
    CFG="$WORKDIR/config/config.xml"
    home=$(sed -n 's:.*<pathWebServiceHome>\(.*\)</pathWebServiceHome>.*:\1:p' "$CFG" | head -n 1 | tr -d ' \t\r')
    hostport=${home#*://}; hostport=${hostport%%/*}
    [[ "$hostport" == *:* ]] || { echo "webservice: pathWebServiceHome in $CFG names no port: $home" >&2; exit 1; }
    [ -f "$DATA/server.key" ] || { echo "webservice: $DATA/server.key missing; run stubs/make-keys.sh $WORKDIR" >&2; exit 1; }
    if running; then
        echo "webservice: already running (pid $(cat "$PIDFILE"))"
        exit 0
    fi
    curl -s -o /dev/null "$home" && { echo "webservice: something else already answers at $home" >&2; exit 1; }
    rm -rf "$DATA/classes"
    javac -nowarn -encoding UTF-8 -d "$DATA/classes" -cp "$LIBDIR/*" "$REPO"/stubs/webservice/src/standin/*.java
    nohup java -cp "$DATA/classes:$LIBDIR/*" standin.StandIn "$home" "$DATA" "$TEMPLATEDIR" </dev/null >>"$DATA/ws.log" 2>&1 &
    echo $! > "$PIDFILE"
    for _ in $(seq 1 60); do
        if [ "$(curl -s -o /dev/null -w '%{http_code}' "$home" || true)" = 200 ]; then
            echo "webservice: started at $home (pid $(cat "$PIDFILE"))"
            exit 0
        fi
        running || break
        sleep 0.5
    done
    echo "webservice: did not start; see $DATA/ws.log" >&2
    tail -n 20 "$DATA/ws.log" >&2
    if running; then kill "$(cat "$PIDFILE")"; fi
    rm -f "$PIDFILE"
    exit 1
    ;;
stop)
    if running; then
        pid=$(cat "$PIDFILE")
        kill "$pid"
        for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
        echo "webservice: stopped (pid $pid)"
    else
        echo "webservice: not running"
    fi
    rm -f "$PIDFILE"
    ;;
*)
    echo "usage: $0 start|stop [WORKDIR] [TEMPLATEDIR]" >&2
    exit 2
    ;;
esac
