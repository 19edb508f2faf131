package com.galsavik.stubs;

import static com.galsavik.stubs.StubBackend.json;
import static com.galsavik.stubs.StubBackend.map;

import com.galsavik.stubs.StubBackend.J;
import com.galsavik.stubs.StubBackend.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * STAND-IN for the translation backend (S1-S11): every answer comes from a Debian package run through
 * ProcessBuilder (apertium, espeak-ng + sox, tesseract, pocketsphinx, uconv); see StubBackend for the
 * packages and the failure answer. Stateless, so requests run in parallel.
 */
final class TranslationBackend {

    /** A language the config offers, with the names each package knows it by (null = no package). */
    static final class Lang {
        final String name;
        final String localName;
        final String code;
        final String country;
        final String apertium;
        final String espeak;
        final String tesseract;
        final String sphinxModel;
        final String script;
        final int uniStart;
        final int uniEnd;
        final String[] placeholders;

        Lang(String name, String localName, String code, String country, String apertium, String espeak,
             String tesseract, String sphinxModel, String script, int uniStart, int uniEnd, String... placeholders) {
            this.name = name;
            this.localName = localName;
            this.code = code;
            this.country = country;
            this.apertium = apertium;
            this.espeak = espeak;
            this.tesseract = tesseract;
            this.sphinxModel = sphinxModel;
            this.script = script;
            this.uniStart = uniStart;
            this.uniEnd = uniEnd;
            this.placeholders = placeholders;
        }

        String locale() {
            return code + "-" + country;
        }
    }

    static final List<Lang> LANGS = List.of(
            new Lang("English", "English", "en", "US", "eng", "en-us", "eng", "/usr/share/pocketsphinx/model/en-us/en-us",
                    "Latin", 0x0020, 0x007E, "Enter text", "Translated text", "Please Wait...",
                    "Press mic to begin conversation", "Speaking"),
            new Lang("Spanish", "Español", "es", "ES", "spa", "es", "spa", null, "Latin", 0x0020, 0x00FF,
                    "Introduce el texto", "Texto traducido", "Espera, por favor...",
                    "Pulsa el micrófono para empezar la conversación", "Hablando"),
            new Lang("Hindi", "हिंदी", "hi", "IN", "hin", "hi", "hin", null, "Devanagari", 0x0900, 0x097F,
                    "पाठ दर्ज करें", "अनुवादित पाठ", "कृपया प्रतीक्षा करें...", "बातचीत शुरू करने के लिए माइक दबाएं",
                    "बोला जा रहा है"));

    private volatile Set<String> apertiumModes;
    private volatile Set<String> tesseractLangs;

    /** Names ("Hindi"), codes ("hi") and locales ("hi-IN", "hi_IN") all find a language. */
    static Lang find(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        String prefix = v.split("[-_]")[0];
        for (Lang l : LANGS) {
            if (l.name.equalsIgnoreCase(v) || l.code.equalsIgnoreCase(prefix) || l.apertium.equalsIgnoreCase(v)) {
                return l;
            }
        }
        return null;
    }

    MockResponse handle(Req r) throws Exception {
        Path dir = Files.createTempDirectory("stub-backend-");
        try {
            switch (r.path) {
                case "/translator/direct-translate":
                    return translateOne(r, dir, false);
                case "/translator/indirect-translate":
                    return translateOne(r, dir, true);
                case "/translator/direct-translate/batch":
                    return translateBatch(r, dir, r.str("indirect_language") != null);
                case "/translator/indirect-translate/batch":
                    return translateBatch(r, dir, true);
                case "/translator/transliterate":
                    return transliterate(r, dir);
                case "/translator/language/detect":
                    return detectLanguage(r, dir);
                case "/translator/vision/detect":
                    return vision(dir, J.str(J.obj(r.json(), "image"), "content"), r.json().has("raw_response"));
                case "/translator/summarization":
                    return summarize(r, dir);
                case "/translator/stt":
                    return speechToText(r, dir);
                case "/translator/tts":
                    return textToSpeech(r, dir);
                default:
                    return failed(404, "No such endpoint: " + r.path);
            }
        } finally {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    // ---------------------------------------------------------------- S1-S4: apertium

    private MockResponse translateOne(Req r, Path dir, boolean pivot) throws Exception {
        Lang src = find(r.str("source_language"));
        Lang tgt = find(r.str("target_language"));
        String text = r.str("q");
        if (text == null) {
            return failed(400, "q is required");
        }
        String out = translate(dir, text, src, tgt, pivot);
        if (out == null) {
            return failed(400, unsupportedPair(r.str("source_language"), r.str("target_language")));
        }
        return json(200, map("status", "success", "translated_text", out));
    }

    /** One apertium run for the whole list (one line per item); item by item if the line count comes back different. */
    private MockResponse translateBatch(Req r, Path dir, boolean pivot) throws Exception {
        Lang src = find(r.str("source_language"));
        Lang tgt = find(r.str("target_language"));
        List<String> items = new ArrayList<>();
        for (JsonElement e : r.json().has("text") ? r.json().getAsJsonArray("text") : new com.google.gson.JsonArray()) {
            items.add(e.getAsString().replace('\n', ' ').replace('\r', ' '));
        }
        String joined = translate(dir, String.join("\n", items), src, tgt, pivot);
        if (joined == null) {
            return failed(400, unsupportedPair(r.str("source_language"), r.str("target_language")));
        }
        List<String> out = new ArrayList<>(List.of(joined.split("\n", -1)).stream().map(String::strip).toList());
        if (out.size() != items.size()) {
            out.clear();
            for (String item : items) {
                out.add(translate(dir, item, src, tgt, pivot).strip());
            }
        }
        return json(200, map("status", "success", "translated_text", out));
    }

    /** Same language: the text itself; else the apertium mode, or for indirect requests two modes through English. */
    private String translate(Path dir, String text, Lang src, Lang tgt, boolean pivot) throws Exception {
        if (src == null || tgt == null) {
            return null;
        }
        if (src == tgt || text.isBlank()) {
            return text;
        }
        String mode = src.apertium + "-" + tgt.apertium;
        if (modes().contains(mode)) {
            return apertium(dir, mode, text, true);
        }
        if (pivot && modes().contains(src.apertium + "-eng") && modes().contains("eng-" + tgt.apertium)) {
            return apertium(dir, "eng-" + tgt.apertium, apertium(dir, src.apertium + "-eng", text, true), true);
        }
        return null;
    }

    private String apertium(Path dir, String mode, String text, boolean hideUnknownMarks) throws Exception {
        Path in = dir.resolve("apertium-in.txt");
        Files.writeString(in, text);
        Proc p = run(dir, in, hideUnknownMarks ? List.of("apertium", "-u", mode) : List.of("apertium", mode));
        if (p.code != 0) {
            throw new IOException("apertium " + mode + " failed: " + p.err);
        }
        return text.endsWith("\n") ? p.out : p.out.replaceAll("\n+$", "");
    }

    private Set<String> modes() {
        if (apertiumModes == null) {
            Set<String> set = new LinkedHashSet<>();
            try {
                Path dir = Files.createTempDirectory("stub-backend-");
                for (String line : run(dir, null, List.of("apertium", "-l")).out.split("\n")) {
                    if (!line.isBlank()) {
                        set.add(line.trim());
                    }
                }
                dir.resolve("out.txt").toFile().delete();
                dir.resolve("err.txt").toFile().delete();
                dir.toFile().delete();
            } catch (Exception e) {
                // apertium is not installed: no pair is covered
            }
            apertiumModes = set;
        }
        return apertiumModes;
    }

    // ---------------------------------------------------------------- S5: ICU uconv

    private MockResponse transliterate(Req r, Path dir) throws Exception {
        Lang src = find(r.str("source_language"));
        Lang tgt = find(r.str("target_language"));
        String text = String.valueOf(r.str("text"));
        if (src == null || tgt == null) {
            return failed(400, unsupportedPair(r.str("source_language"), r.str("target_language")));
        }
        if (src.script.equals(tgt.script)) {
            return json(200, map("status", "success", "transliterated_text", text));
        }
        Path in = dir.resolve("translit-in.txt");
        Files.writeString(in, text);
        Proc p;
        try {
            p = run(dir, in, List.of("uconv", "-f", "utf-8", "-t", "utf-8", "-x", src.script + "-" + tgt.script));
        } catch (IOException e) {
            return failed(400, "No transliteration package (icu-devtools) is installed");
        }
        if (p.code != 0) {
            return failed(400, "No transliteration from " + src.script + " to " + tgt.script);
        }
        return json(200, map("status", "success", "transliterated_text", p.out.replaceAll("\n+$", "")));
    }

    // ---------------------------------------------------------------- S6: script + apertium dictionaries

    private MockResponse detectLanguage(Req r, Path dir) throws Exception {
        String text = String.valueOf(r.str("text"));
        byte[] image = text.length() > 64 ? decodeImage(text) : null;
        if (image != null) {
            // The SDK posts its image-text request here too (see jobs.md, image text): answer it as vision/detect.
            return vision(dir, text, true);
        }
        Lang lang = detect(dir, text);
        if (lang == null) {
            return failed(400, "Could not detect the language of the text");
        }
        return json(200, map("detected_language", lang.name, "detected_language_code", lang.code));
    }

    /**
     * Non-Latin letters pick the language whose Unicode range holds most of them; Latin text goes to
     * the language whose apertium analyser marks the fewest words unknown ('*'), if it knows most.
     */
    Lang detect(Path dir, String text) throws Exception {
        Map<Lang, Integer> byScript = new java.util.HashMap<>();
        int latin = 0;
        for (int cp : text.codePoints().toArray()) {
            if (!Character.isLetter(cp)) {
                continue;
            }
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.LATIN) {
                latin++;
                continue;
            }
            for (Lang l : LANGS) {
                if (!l.script.equals("Latin") && cp >= l.uniStart && cp <= l.uniEnd) {
                    byScript.merge(l, 1, Integer::sum);
                }
            }
        }
        Map.Entry<Lang, Integer> best = byScript.entrySet().stream().max(Map.Entry.comparingByValue()).orElse(null);
        if (best != null && best.getValue() > latin) {
            return best.getKey();
        }
        if (latin == 0) {
            return null;
        }
        long words = List.of(text.split("[^\\p{L}]+")).stream().filter(w -> !w.isEmpty()).count();
        Lang found = null;
        double bestUnknown = 0.5;
        for (Lang l : LANGS) {
            String mode = l.script.equals("Latin") ? modes().stream().filter(m -> m.startsWith(l.apertium + "-"))
                    .findFirst().orElse(null) : null;
            if (mode == null) {
                continue;
            }
            String out = apertium(dir, mode, text, false);
            long unknown = List.of(out.split("\\s+")).stream().filter(w -> w.startsWith("*")).count();
            double share = (double) unknown / Math.max(1, words);
            if (share < bestUnknown) {
                bestUnknown = share;
                found = l;
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- S7/S8/S9: tesseract

    /** vision/detect: the blocks of tesseract's TSV; raw=false is the image-to-text shape (S8). */
    private MockResponse vision(Path dir, String content, boolean raw) throws Exception {
        byte[] image = decodeImage(content);
        if (image == null) {
            return json(200, map("status", "failed", "reason", "The image could not be read"));
        }
        Ocr ocr;
        try {
            ocr = ocr(dir, image, "image");
        } catch (IOException e) {
            return json(200, map("status", "failed", "reason", "The image could not be read"));
        }
        if (ocr == null) {
            return json(200, map("status", "failed", "reason", "No text-recognition language data is installed"));
        }
        if (ocr.text.isBlank()) {
            return json(200, map("status", "failed", "reason", "No text found in the image"));
        }
        Lang lang = detect(dir, ocr.text);
        if (lang == null || !ocr.langs.contains(lang)) {
            lang = ocr.langs.get(0);
        }
        Map<String, Object> out = map("status", "success", "detected_language_code", lang.code,
                "description", ocr.text, "locale", lang.locale(), "detected_language", lang.name);
        if (raw) {
            ocr.page.put("property", map("detectedLanguages", List.of(map("languageCode", lang.code,
                    "confidence", ocr.confidence))));
            out.put("response", map("fullTextAnnotation", map("pages", List.of(ocr.page)),
                    "textAnnotations", List.of(map("locale", lang.code, "description", ocr.text))));
        }
        return json(200, out);
    }

    /** Not a real summary: the leading sentences (up to three) of the text read from the uploaded images. */
    private MockResponse summarize(Req r, Path dir) throws Exception {
        MediaType type = MediaType.parse(String.valueOf(r.header("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return failed(400, "Expected multipart image_files");
        }
        StringBuilder text = new StringBuilder();
        int n = 0;
        try (MultipartReader reader = new MultipartReader(new Buffer().write(r.body()), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                byte[] data = part.body().readByteArray();
                try {
                    Ocr ocr = data.length == 0 ? null : ocr(dir, data, "page" + n++);
                    if (ocr != null) {
                        text.append(ocr.text).append('\n');
                    }
                } catch (IOException unreadable) {
                    // a part that is no readable image adds no text
                }
            }
        }
        String flat = text.toString().replaceAll("\\s+", " ").trim();
        if (flat.isEmpty()) {
            return failed(400, "No text found in the images");
        }
        String[] sentences = flat.split("(?<=[.!?\u0964])\\s+");
        String summary = String.join(" ", List.of(sentences).subList(0, Math.min(3, sentences.length)));
        return json(200, map("response", summary, "api_request_id", UUID.randomUUID().toString()));
    }

    private static final class Ocr {
        String text;
        double confidence;
        List<Lang> langs;
        Map<String, Object> page;
    }

    /** Runs tesseract with every installed language the config offers; null if none is installed. */
    private Ocr ocr(Path dir, byte[] image, String name) throws Exception {
        List<Lang> langs = new ArrayList<>();
        for (Lang l : LANGS) {
            if (tesseractLangs(dir).contains(l.tesseract)) {
                langs.add(l);
            }
        }
        if (langs.isEmpty()) {
            return null;
        }
        Path file = dir.resolve(name + ".img");
        Files.write(file, image);
        List<String> cmd = List.of("tesseract", file.toString(), "stdout", "-l",
                String.join("+", langs.stream().map(l -> l.tesseract).toList()), "tsv");
        Proc p = run(dir, null, cmd);
        if (p.code != 0) {
            throw new IOException("tesseract failed: " + p.err);
        }
        return parseTsv(p.out, langs);
    }

    private Set<String> tesseractLangs(Path dir) throws Exception {
        if (tesseractLangs == null) {
            Set<String> set = new LinkedHashSet<>();
            try {
                String[] lines = run(dir, null, List.of("tesseract", "--list-langs")).out.split("\n");
                for (int i = 1; i < lines.length; i++) {
                    set.add(lines[i].trim());
                }
            } catch (IOException e) {
                // tesseract is not installed
            }
            tesseractLangs = set;
        }
        return tesseractLangs;
    }

    /**
     * TSV rows: level page block par line word left top width height conf text. Blocks and paragraphs
     * keep their boxes; a word's symbols share its box in equal slices; the last symbol of a word carries
     * the break (SPACE, EOL_SURE_SPACE at a line end, LINE_BREAK at a paragraph end).
     */
    private static Ocr parseTsv(String tsv, List<Lang> langs) {
        Ocr ocr = new Ocr();
        ocr.langs = langs;
        ocr.page = map("width", 0, "height", 0, "blocks", new ArrayList<>());
        TreeMap<Integer, int[]> blockBoxes = new TreeMap<>();
        TreeMap<Integer, TreeMap<Integer, int[]>> parBoxes = new TreeMap<>();
        TreeMap<Integer, TreeMap<Integer, TreeMap<Integer, List<String[]>>>> words = new TreeMap<>();
        double confSum = 0;
        int confCount = 0;
        for (String line : tsv.split("\n")) {
            String[] f = line.split("\t", -1);
            if (f.length < 12 || !f[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(f[0]);
            int block = Integer.parseInt(f[2]);
            int par = Integer.parseInt(f[3]);
            int[] box = {Integer.parseInt(f[6]), Integer.parseInt(f[7]), Integer.parseInt(f[8]), Integer.parseInt(f[9])};
            if (level == 1) {
                ocr.page.put("width", box[2]);
                ocr.page.put("height", box[3]);
            } else if (level == 2) {
                blockBoxes.put(block, box);
            } else if (level == 3) {
                parBoxes.computeIfAbsent(block, k -> new TreeMap<>()).put(par, box);
            } else if (level == 5 && !f[11].isBlank()) {
                words.computeIfAbsent(block, k -> new TreeMap<>()).computeIfAbsent(par, k -> new TreeMap<>())
                        .computeIfAbsent(Integer.parseInt(f[4]), k -> new ArrayList<>()).add(f);
                confSum += Double.parseDouble(f[10]);
                confCount++;
            }
        }
        List<String> textLines = new ArrayList<>();
        List<Object> blocks = new ArrayList<>();
        words.forEach((block, pars) -> {
            List<Object> paragraphs = new ArrayList<>();
            pars.forEach((par, lines) -> {
                List<Object> wordList = new ArrayList<>();
                int lineIndex = 0;
                for (List<String[]> lineWords : lines.values()) {
                    lineIndex++;
                    List<String> lineText = new ArrayList<>();
                    for (int w = 0; w < lineWords.size(); w++) {
                        String[] f = lineWords.get(w);
                        String brk = w < lineWords.size() - 1 ? "SPACE"
                                : lineIndex < lines.size() ? "EOL_SURE_SPACE" : "LINE_BREAK";
                        wordList.add(word(f, brk));
                        lineText.add(f[11]);
                    }
                    textLines.add(String.join(" ", lineText));
                }
                paragraphs.add(map("boundingBox", vertices(parBoxes.get(block).get(par)), "words", wordList));
            });
            blocks.add(map("boundingBox", vertices(blockBoxes.get(block)), "blockType", "TEXT",
                    "paragraphs", paragraphs));
        });
        ocr.page.put("blocks", blocks);
        ocr.text = String.join("\n", textLines);
        ocr.confidence = confCount == 0 ? 0 : confSum / confCount / 100.0;
        return ocr;
    }

    private static Map<String, Object> word(String[] f, String brk) {
        int left = Integer.parseInt(f[6]);
        int top = Integer.parseInt(f[7]);
        int width = Integer.parseInt(f[8]);
        int height = Integer.parseInt(f[9]);
        int[] cps = f[11].codePoints().toArray();
        List<Object> symbols = new ArrayList<>();
        for (int i = 0; i < cps.length; i++) {
            int x0 = left + width * i / cps.length;
            int x1 = left + width * (i + 1) / cps.length;
            Map<String, Object> s = map("boundingBox", vertices(new int[] {x0, top, x1 - x0, height}),
                    "text", new String(Character.toChars(cps[i])));
            if (i == cps.length - 1) {
                s.put("property", map("detectedBreak", map("type", brk)));
            }
            symbols.add(s);
        }
        return map("property", map("detectedLanguages", List.of()),
                "boundingBox", vertices(new int[] {left, top, width, height}), "symbols", symbols);
    }

    private static Map<String, Object> vertices(int[] b) {
        return map("vertices", List.of(map("x", b[0], "y", b[1]), map("x", b[0] + b[2], "y", b[1]),
                map("x", b[0] + b[2], "y", b[1] + b[3]), map("x", b[0], "y", b[1] + b[3])));
    }

    /** Base64 (plain, URL-safe or a data: URI) of a PNG, JPEG, GIF, BMP, TIFF or WebP image; else null. */
    private static byte[] decodeImage(String content) {
        if (content == null) {
            return null;
        }
        String b64 = content.substring(content.indexOf(',') + 1).replace('-', '+').replace('_', '/');
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b.length < 12) {
            return null;
        }
        String head = new String(b, 0, 12, StandardCharsets.ISO_8859_1);
        boolean image = head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
                || head.startsWith("BM") || head.startsWith("II*\u0000") || head.startsWith("MM\u0000*")
                || (head.startsWith("RIFF") && head.substring(8).equals("WEBP"));
        return image ? b : null;
    }

    // ---------------------------------------------------------------- S10: pocketsphinx

    private MockResponse speechToText(Req r, Path dir) throws Exception {
        String language = J.str(J.obj(r.json(), "config"), "language");
        Lang lang = find(language);
        if (lang == null || lang.sphinxModel == null || !new File(lang.sphinxModel).isDirectory()) {
            return json(200, map("status", "failed", "recognized_text", "",
                    "reason", "No speech-recognition model is installed for " + language));
        }
        byte[] audio = Base64.getMimeDecoder().decode(String.valueOf(J.str(J.obj(r.json(), "audio"), "content")));
        boolean wav = audio.length > 12 && new String(audio, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF");
        Path in = dir.resolve(wav ? "in.wav" : "in.raw");
        Files.write(in, audio);
        Path norm = dir.resolve("norm.wav");
        List<String> sox = new ArrayList<>(List.of("sox"));
        if (!wav) {
            sox.addAll(List.of("-t", "raw", "-r", "16000", "-e", "signed-integer", "-b", "16", "-c", "1"));
        }
        sox.addAll(List.of(in.toString(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", norm.toString()));
        Proc converted = run(dir, null, sox);
        if (converted.code != 0) {
            return json(200, map("status", "failed", "recognized_text", "", "reason", "Unreadable audio: " + converted.err));
        }
        String text;
        try {
            Proc p = run(dir, null, List.of("pocketsphinx_continuous", "-infile", norm.toString(), "-logfn", "/dev/null"));
            text = p.out;
        } catch (IOException noOldCli) {
            // newer pocketsphinx: one JSON line per utterance, text in "t"
            StringBuilder sb = new StringBuilder();
            for (String line : run(dir, null, List.of("pocketsphinx", "single", norm.toString())).out.split("\n")) {
                if (line.startsWith("{")) {
                    sb.append(J.str(com.google.gson.JsonParser.parseString(line).getAsJsonObject(), "t")).append(' ');
                }
            }
            text = sb.toString();
        }
        text = text.replaceAll("\\s+", " ").trim();
        if (text.isEmpty()) {
            return json(200, map("status", "failed", "recognized_text", "", "reason", "No speech recognised"));
        }
        return json(200, map("status", "success", "recognized_text", text));
    }

    // ---------------------------------------------------------------- S11: espeak-ng + sox

    private MockResponse textToSpeech(Req r, Path dir) throws Exception {
        JsonObject b = r.json();
        String text = J.str(J.obj(b, "input"), "text");
        Lang lang = find(J.str(b, "language"));
        if (text == null || text.isBlank()) {
            return failed(400, "input.text is required");
        }
        if (lang == null || lang.espeak == null) {
            return failed(400, "No speech-synthesis voice is offered for " + J.str(b, "language"));
        }
        String voice = lang.espeak + ("male".equalsIgnoreCase(J.str(b, "gender")) ? "+m3" : "+f3");
        Path in = dir.resolve("tts.txt");
        Files.writeString(in, text);
        Path raw = dir.resolve("espeak.wav");
        Path out = dir.resolve("tts.wav");
        Proc spoken;
        try {
            spoken = run(dir, null, List.of("espeak-ng", "-b", "1", "-v", voice, "-w", raw.toString(), "-f", in.toString()));
        } catch (IOException e) {
            return failed(400, "No speech-synthesis package (espeak-ng) is installed");
        }
        if (spoken.code != 0) {
            return failed(400, "espeak-ng could not speak " + lang.name + ": " + spoken.err);
        }
        Proc p = run(dir, null, List.of("sox", raw.toString(), "-r", "16000", "-c", "1", "-b", "16",
                "-e", "signed-integer", out.toString()));
        if (p.code != 0) {
            throw new IOException("sox failed: " + p.err);
        }
        return json(200, map("audioContent", Base64.getEncoder().encodeToString(Files.readAllBytes(out))));
    }

    // ---------------------------------------------------------------- helpers

    private static String unsupportedPair(String src, String tgt) {
        return "No installed translation package covers " + src + " to " + tgt;
    }

    private static MockResponse failed(int code, String reason) {
        return json(code, map("status", "failed", "reason", reason));
    }

    private record Proc(int code, String out, String err) {
    }

    /** Runs a command with files for stdin/stdout/stderr, so no pipe can fill up; at most two minutes. */
    private static Proc run(Path dir, Path stdin, List<String> cmd) throws IOException, InterruptedException {
        File out = dir.resolve("out.txt").toFile();
        File err = dir.resolve("err.txt").toFile();
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile())
                .redirectOutput(out).redirectError(err)
                .redirectInput(stdin == null ? ProcessBuilder.Redirect.from(new File("/dev/null"))
                        : ProcessBuilder.Redirect.from(stdin.toFile()));
        Process p = pb.start();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new IOException(cmd.get(0) + " timed out");
        }
        return new Proc(p.exitValue(), new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8));
    }
}
