#!/bin/sh
# Stand-in for Forge's client launcher: builds the mod and the stand-in host, then starts a single-player session (commands on stdin).
cd "$(dirname "$0")/.." || exit 1
mvn -q -DskipTests package || exit 1
exec java -javaagent:target/buffmod-1.0-agent.jar -cp "target/classes:$(cat target/classpath.txt)" host.Launcher "$@"
