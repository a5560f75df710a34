package images

/** Fetches the images a screen's content shows; the project info content takes it for a project's logo. */
class ImageDownloader
