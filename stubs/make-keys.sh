#!/bin/bash
# make-keys.sh [WORKDIR]  (default: the current folder)
#
# Test keys for a working folder. They STAND IN FOR THE CERTIFICATES THE TAX AUTHORITY ISSUES:
# the client key and certificate a registered sender receives, and the certificate of the tax
# authority's web service. They are for use with the local web-service stand-in
# (stubs/webservice.sh) only. Run this as part of the setup; never commit what it makes.
#
# Reads from WORKDIR/config/config.xml: username, password, passphase, regRefNo, senderNid,
# senderBranch, pathClientKey, clientPubKeyName, clientPriKeyName, pathServerKey.
# Makes, with openssl:
#   <pathClientKey><clientPubKeyName>   client X.509 certificate (DER), RSA-2048, SHA256withRSA,
#                                       a serial of exactly 20 hex digits, CN=<regRefNo>/<nid>/<branch>,
#                                       valid for 30 days from now: inside the 60-day renewal
#                                       window that RequestCert sees as "Renew"
#   <pathClientKey><clientPriKeyName>   PKCS#12 with the client key and certificate; store and key
#                                       password = passphase
#   <pathServerKey>whtcas.cer           server certificate, DER; RSA-2048 (the client needs 2048 bits)
#   <pathServerKey>whtcas.crt           the same certificate, PEM (the client reads either encoding)
#   wsdata/server.key                   the server's private key (PKCS#8 PEM), for the stand-in
#   wsdata/certs/<serial>.pem           the client certificate, registered with the stand-in
#   wsdata/users/<username>.properties  the registration record of the user
set -euo pipefail

WORKDIR=$(cd "${1:-.}" && pwd)
CFG="$WORKDIR/config/config.xml"
[ -f "$CFG" ] || { echo "make-keys: $CFG not found" >&2; exit 1; }

# value of the first <tag>...</tag> in config.xml
tag() { sed -n "s:.*<$1>\(.*\)</$1>.*:\1:p" "$CFG" | head -n 1; }
or_default() { if [ -n "$1" ]; then echo "$1"; else echo "$2"; fi; }

username=$(tag username); password=$(tag password); passphase=$(tag passphase)
regRefNo=$(tag regRefNo); senderNid=$(tag senderNid)
branch=$(or_default "$(tag senderBranch)" 000000)
clientDir=$(or_default "$(tag pathClientKey)" clientkey/)
serverDir=$(or_default "$(tag pathServerKey)" serverkey/)
pubName=$(or_default "$(tag clientPubKeyName)" client.cer)
priName=$(or_default "$(tag clientPriKeyName)" client.pfx)
for v in username password passphase regRefNo senderNid; do
    [ -n "${!v}" ] || { echo "make-keys: <$v> is empty in $CFG" >&2; exit 1; }
done

cd "$WORKDIR"
mkdir -p "$clientDir" "$serverDir" wsdata/certs wsdata/users
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

# Server: RSA-2048 key pair and a self-signed certificate.
openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 3650 \
    -subj "/CN=Web service stand-in" -keyout wsdata/server.key -out "$tmp/server.pem" 2>/dev/null
openssl x509 -in "$tmp/server.pem" -outform DER -out "${serverDir}whtcas.cer"
cp "$tmp/server.pem" "${serverDir}whtcas.crt"
chmod 600 wsdata/server.key

# Client: a serial of 20 hex digits whose first digit is 1-7, so that it has no leading zero
# and stays positive (the client prints it with BigInteger.toString(16)).
hex=$(openssl rand -hex 10)
serial="$(( 0x${hex:0:1} % 7 + 1 ))${hex:1}"
openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 30 -set_serial "0x$serial" \
    -subj "/CN=$regRefNo\/$senderNid\/$branch" -keyout "$tmp/client.key" -out "$tmp/client.pem" 2>/dev/null
openssl x509 -in "$tmp/client.pem" -outform DER -out "${clientDir}${pubName}"
PFXPASS="$passphase" openssl pkcs12 -export -inkey "$tmp/client.key" -in "$tmp/client.pem" \
    -name client -passout env:PFXPASS -out "${clientDir}${priName}"
cp "$tmp/client.pem" "wsdata/certs/$serial.pem"

# Registration record for the stand-in (Java properties; backslashes escaped).
esc() { printf '%s' "$1" | sed 's/\\/\\\\/g'; }
{
    echo "# Registered user of the web-service stand-in (made by stubs/make-keys.sh)"
    echo "username=$(esc "$username")"
    echo "password=$(esc "$password")"
    echo "regRefNo=$(esc "$regRefNo")"
    echo "nid=$(esc "$senderNid")"
    echo "branch=$(esc "$branch")"
    echo "title=07"
    echo "firstName=Test"
    echo "surName=Company"
    echo "certSerial=$serial"
} > "wsdata/users/$username.properties"
chmod 600 "wsdata/users/$username.properties"

echo "make-keys: client certificate serial $serial, valid until $(openssl x509 -in "$tmp/client.pem" -noout -enddate | cut -d= -f2)"
echo "make-keys: wrote ${clientDir}${pubName}, ${clientDir}${priName}, ${serverDir}whtcas.cer, ${serverDir}whtcas.crt, wsdata/"
