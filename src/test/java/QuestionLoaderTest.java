/*
 * Loads question banks from the test class path and checks how each line is split into a question,
 * its options, the zero-based right option and the shared picture name.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class QuestionLoaderTest {

	@Test
	void readsEachLineAsAQuestionWithItsOptionsAndRightOption() {
		// The resource holds two lines. The first has options A and B with right option 2, read
		// back as 1. The second has A to E with right option 5, read back as 4. They are keyed "0"
		// and "1" in file order.
		QuestionLoader.load("two-and-five.txt", "picture.png");
		HashMap questions = QuestionLoader.getQuestions();
		assertEquals(2, questions.size());
		ProductInfo two = (ProductInfo) questions.get("0");
		ProductInfo five = (ProductInfo) questions.get("1");
		assertEquals("Pick the second", two.getSerial());
		assertEquals(List.of("A", "B"), two.getItems());
		assertEquals(1, two.getCount());
		assertEquals(List.of("A", "B", "C", "D", "E"), five.getItems());
		assertEquals(4, five.getCount());
		assertEquals("picture.png", five.getLabel());
	}

	@Test
	void anEmptyNameReadsTheProjectsBank() {
		QuestionLoader.load("", "");
		// Only checks that the fallback bank has at least one question.
		assertFalse(QuestionLoader.getQuestions().isEmpty());
	}
}
