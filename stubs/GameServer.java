// Stand-in for the game's ranking and exchange-code servers, on 127.0.0.1:
//   java stubs/GameServer.java PORT [CODE...]
// /skyread/getPaiHang?nick=N&socre=S keeps each nick's best score and answers the ranking as JSON, best first.
// /Game/code?verifycode=C answers 1 the first time a code given on the command line is used, else 0.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer
{
	private final Map<String, Integer> bestScores = new HashMap<String, Integer>();
	private final Set<String> unusedCodes = new HashSet<String>();

	public static void main(String[] args) throws IOException {
		GameServer game = new GameServer();
		game.unusedCodes.addAll(Arrays.asList(args).subList(1, args.length));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/skyread/getPaiHang", exchange -> game.answer(exchange, game.ranking(query(exchange))));
		server.createContext("/Game/code", exchange -> game.answer(exchange, game.useCode(query(exchange).get("verifycode"))));
		server.start();
		System.out.println("GameServer on 127.0.0.1:" + args[0]);
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	synchronized String ranking(Map<String, String> query) {
		String nick = query.get("nick");
		String score = query.get("socre");
		if (nick != null && score != null) {
			bestScores.merge(nick, Integer.parseInt(score), Math::max);
		}
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(bestScores.entrySet());
		entries.sort((a, b) -> b.getValue() - a.getValue());
		StringBuilder json = new StringBuilder("[");
		int rank = 0;
		for (Map.Entry<String, Integer> entry : entries) {
			if (rank > 0) json.append(',');
			json.append("{\"rank\":").append(++rank)
				.append(",\"nick\":\"").append(entry.getKey().replace("\\", "\\\\").replace("\"", "\\\""))
				.append("\",\"score\":").append(entry.getValue()).append('}');
		}
		return json.append(']').toString();
	}

	synchronized String useCode(String code) {
		return code != null && unusedCodes.remove(code) ? "1" : "0";
	}

	void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
